package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Action1;

/**
 * Passes each value to repository.saveToken2; a non-Token argument throws ClassCastException at the
 * cast.
 */
final class SaveTokenAction implements Action1 {

    private final ApiGateway repository;

    private SaveTokenAction(ApiGateway repository) {
        this.repository = repository;
    }

    public static Action1 of(ApiGateway repository) {
        return new SaveTokenAction(repository);
    }

    @Override
    public void call(Object o) {
        this.repository.saveToken2((Token) o);
    }
}
