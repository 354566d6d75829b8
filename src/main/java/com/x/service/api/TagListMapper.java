package com.x.service.api;

import com.x.service.entity.TagList;

import rx.functions.Func1;

/**
 * The cast picks the wrap(TagList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class TagListMapper implements Func1 {

    private final ApiGateway repository;

    private TagListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new TagListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((TagList) o);
    }
}
