package com.x.service.api;

import com.x.service.entity.BookDetialCategory;

import rx.functions.Func1;

/**
 * Maps BookDetialCategory items through ApiGateway.wrap for the owner. Items that are not
 * BookDetialCategory throw ClassCastException.
 */
final class BookDetialCategoryFunc implements Func1 {

    private final ApiGateway owner;

    private BookDetialCategoryFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new BookDetialCategoryFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((BookDetialCategory)arg0);
    }
}
