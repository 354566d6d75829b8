package com.x.service.api;

import com.x.service.entity.BookDetail;

import rx.functions.Func1;

/**
 * Maps BookDetail items through ApiGateway.access$4400, which is separate from the access$1600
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
        return ApiGateway.access$4400(owner, (BookDetail)arg0);
    }
}
