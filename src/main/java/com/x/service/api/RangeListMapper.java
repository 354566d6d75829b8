package com.x.service.api;

import com.x.service.entity.RangeList;

import rx.functions.Func1;

/**
 * The cast picks the wrap(RangeList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class RangeListMapper implements Func1 {

    private final ApiGateway repository;

    private RangeListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new RangeListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((RangeList) o);
    }
}
