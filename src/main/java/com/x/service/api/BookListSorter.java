/*
 * Wraps ApiGateway.sortPrivateBooksById as an f; call casts the value to BookList and returns the
 * gateway's result as it is.
 */
package com.x.service.api;

import com.x.service.entity.BookList;

import rx.c.f;

final class BookListSorter implements f {

    private final ApiGateway repository;

    private BookListSorter(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new BookListSorter(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.sortPrivateBooksById((BookList) o);
    }
}
