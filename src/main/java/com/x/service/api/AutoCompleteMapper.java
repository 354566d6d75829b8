package com.x.service.api;

import com.x.service.entity.AutoComplete;

import rx.functions.Func1;

/**
 * The cast picks the wrap(AutoComplete) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class AutoCompleteMapper implements Func1 {

    private final ApiGateway repository;

    private AutoCompleteMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new AutoCompleteMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((AutoComplete) o);
    }
}
