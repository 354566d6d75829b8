/*
 * Wraps ApiGateway.update as an f built through of(); call casts its argument to BookList and
 * returns update's result.
 */
package com.x.service.api;

import com.x.service.entity.BookList;

import rx.c.f;

final class BookListUpdater implements f {

    private final ApiGateway repository;

    private BookListUpdater(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new BookListUpdater(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.update((BookList) o);
    }
}
