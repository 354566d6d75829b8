package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Action1;

/**
 * Hands each Token to ApiGateway.saveTokenAndLog for the owner and returns nothing. Items that are not
 * Token throw ClassCastException.
 */
final class TokenAction implements Action1 {

    private final ApiGateway owner;

    private TokenAction(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Action1 create(final ApiGateway owner) {
        return new TokenAction(owner);
    }

    @Override
    public void call(final Object arg0) {
        owner.saveTokenAndLog((Token)arg0);
    }
}
