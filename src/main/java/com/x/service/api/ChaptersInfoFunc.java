package com.x.service.api;

import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

/**
 * Maps ChaptersInfo items through ApiGateway.wrapChapters for the owner. Items that are not
 * ChaptersInfo throw ClassCastException.
 */
final class ChaptersInfoFunc implements Func1 {

    private final ApiGateway owner;

    private ChaptersInfoFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new ChaptersInfoFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrapChapters((ChaptersInfo)arg0);
    }
}
