package com.x.service.api;

import com.x.service.entity.RecommendTypeList;

import rx.functions.Func1;

/**
 * Maps RecommendTypeList items through ApiGateway.wrap for the owner. Items that are not
 * RecommendTypeList throw ClassCastException.
 */
final class RecommendTypeListFunc implements Func1 {

    private final ApiGateway owner;

    private RecommendTypeListFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new RecommendTypeListFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((RecommendTypeList)arg0);
    }
}
