package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.c.b_2;

/**
 * Passes each value to repository.saveToken; a non-Token argument throws ClassCastException at the
 * cast.
 */
final class SaveTokenAction implements b_2 {

    private final ApiGateway repository;

    private SaveTokenAction(ApiGateway repository) {
        this.repository = repository;
    }

    public static b_2 of(ApiGateway repository) {
        return new SaveTokenAction(repository);
    }

    @Override
    public void call(Object o) {
        this.repository.saveToken((Token) o);
    }
}
