package com.x.service.api;

import com.x.service.entity.RangeList;

import rx.c.f;

/**
 * The cast picks the map(RangeList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class RangeListMapper implements f {

    private final ApiGateway repository;

    private RangeListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new RangeListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((RangeList) o);
    }
}
