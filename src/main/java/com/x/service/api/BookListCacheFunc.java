package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * Maps BookList items through ApiGateway.wrapList8, which is separate from the wrapList7 path
 * in BookListFunc.
 */
final class BookListCacheFunc implements Func1 {

    private final ApiGateway owner;

    private BookListCacheFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BookListCacheFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapList8((BookList)arg0);
    }
}
