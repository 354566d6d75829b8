package com.x.service.api;

import com.x.service.entity.AutoComplete;

import rx.c.f;

/**
 * The cast picks the map(AutoComplete) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class AutoCompleteMapper implements f {

    private final ApiGateway repository;

    private AutoCompleteMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new AutoCompleteMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((AutoComplete) o);
    }
}
