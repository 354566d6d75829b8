package com.x.service.api;

import com.x.service.entity.user.ExchangeRecord;

import rx.functions.Func1;

/**
 * Maps each ExchangeRecord item through ApiGateway.wrap for the given owner. Other item
 * types throw ClassCastException.
 */
final class ExchangeRecordFunc implements Func1 {

    private final ApiGateway owner;

    private ExchangeRecordFunc(final ApiGateway owner) {
        this.owner = owner;
    }

    public static Func1 create(final ApiGateway owner) {
        return new ExchangeRecordFunc(owner);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.wrap((ExchangeRecord)arg0);
    }
}
