package com.x.service.api;

import com.x.service.entity.CatsList;

import rx.c.f;

/**
 * The cast picks the map(CatsList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class CatsListMapper implements f {

    private final ApiGateway repository;

    private CatsListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new CatsListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((CatsList) o);
    }
}
