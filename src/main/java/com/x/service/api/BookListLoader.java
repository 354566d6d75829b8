/*
 * Wraps ApiGateway.load as an f; call casts its argument to BookList and returns load's result,
 * and of() is the factory.
 */
package com.x.service.api;

import com.x.service.entity.BookList;

import rx.c.f;

final class BookListLoader implements f {

    private final ApiGateway repository;

    private BookListLoader(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new BookListLoader(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.load((BookList) o);
    }
}
