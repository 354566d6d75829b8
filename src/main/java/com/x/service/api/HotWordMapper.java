package com.x.service.api;

import com.x.service.entity.HotWord;

import rx.functions.Func1;

/**
 * The cast picks the wrap(HotWord) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class HotWordMapper implements Func1 {

    private final ApiGateway repository;

    private HotWordMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new HotWordMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((HotWord) o);
    }
}
