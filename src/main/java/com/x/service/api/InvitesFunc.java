package com.x.service.api;

import com.x.service.entity.user.Invites;

import rx.functions.Func1;

/**
 * Maps Invites items through ApiGateway.wrap. Items that are not Invites throw
 * ClassCastException.
 */
final class InvitesFunc implements Func1 {

    private final ApiGateway owner;

    private InvitesFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new InvitesFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((Invites)arg0);
    }
}
