package com.x.service.api;

import com.x.service.entity.ChaptersInfo;

import rx.c.f;

/**
 * The cast picks the map(ChaptersInfo) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class ChaptersInfoMapper implements f {

    private final ApiGateway repository;

    private ChaptersInfoMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new ChaptersInfoMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((ChaptersInfo) o);
    }
}
