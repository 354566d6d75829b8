package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * The cast picks the wrap(BookList) overload; a non-null argument of another type throws
 * ClassCastException.
 */
final class BookListMapper implements Func1 {

    private final ApiGateway repository;

    private BookListMapper(ApiGateway repository) {
        this.repository = repository;
    }

    public static Func1 of(ApiGateway repository) {
        return new BookListMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.wrap((BookList) o);
    }
}
