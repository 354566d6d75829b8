package com.x.service.api;

import com.x.service.entity.BookDetail;

import rx.functions.Func1;

/**
 * Maps BookDetail items through ApiGateway.fixBookSource, which is separate from the wrap
 * path in BookDetailFunc.
 */
final class BookDetailMapFunc implements Func1 {

    private final ApiGateway owner;

    private BookDetailMapFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BookDetailMapFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.fixBookSource((BookDetail)arg0);
    }
}
