package com.x.service.api;

import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

/**
 * The cast picks the wrap(ChaptersInfo) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class ChaptersInfoMapper implements Func1 {

    private final ApiGateway repository;

    private ChaptersInfoMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new ChaptersInfoMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((ChaptersInfo) o);
    }
}
