package com.x.service.api;

import com.x.service.entity.CatsList;

import rx.functions.Func1;

/**
 * The cast picks the wrap(CatsList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class CatsListMapper implements Func1 {

    private final ApiGateway repository;

    private CatsListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new CatsListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((CatsList) o);
    }
}
