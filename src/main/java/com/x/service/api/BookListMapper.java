package com.x.service.api;

import com.x.service.entity.BookList;

import rx.c.f;

/**
 * The cast picks the map(BookList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class BookListMapper implements f {

    private final ApiGateway repository;

    private BookListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new BookListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.map((BookList) o);
    }
}
