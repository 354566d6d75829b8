/*
 * Wraps ApiGateway.filterPrivitedBooks as an f; call casts its argument to BookList, so a non-null
 * value of any other type throws ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.BookList;

import rx.c.f;

final class BookListFilter implements f {

    private final ApiGateway repository;

    private BookListFilter(ApiGateway repository) {
        this.repository = repository;
    }

    public static f of(ApiGateway repository) {
        return new BookListFilter(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.filterPrivitedBooks((BookList) o);
    }
}
