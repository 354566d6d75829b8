package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * Maps BookList items through ApiGateway.wrapList7. Items that are not BookList throw
 * ClassCastException.
 */
final class BookListFunc implements Func1 {

    private final ApiGateway owner;

    private BookListFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BookListFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapList7((BookList)arg0);
    }
}
