package com.x.service.api;

import com.x.service.entity.TagList;

import rx.c.f;

/**
 * The cast picks the map(TagList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class TagListMapper implements f {

    private final ApiGateway repository;

    private TagListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new TagListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((TagList) o);
    }
}
