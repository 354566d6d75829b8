package com.x.service.api;

import com.x.service.entity.SourceList;

import rx.functions.Func1;

/**
 * Maps SourceList items through ApiGateway.wrap for the owner. Items that are not
 * SourceList throw ClassCastException.
 */
final class SourceListFunc implements Func1 {

    private final ApiGateway owner;

    private SourceListFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new SourceListFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((SourceList)arg0);
    }
}
