package com.x.service.api;

import com.x.service.entity.BookDetail;

import rx.functions.Func1;

/**
 * Maps BookDetail items through ApiGateway.wrap for the owner. Items that are not
 * BookDetail throw ClassCastException.
 */
final class BookDetailFunc implements Func1 {

    private final ApiGateway owner;

    private BookDetailFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BookDetailFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((BookDetail)arg0);
    }
}
