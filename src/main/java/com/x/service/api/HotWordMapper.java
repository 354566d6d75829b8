package com.x.service.api;

import com.x.service.entity.HotWord;

import rx.c.f;

/**
 * The cast picks the map(HotWord) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class HotWordMapper implements f {

    private final ApiGateway repository;

    private HotWordMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new HotWordMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((HotWord) o);
    }
}
