package com.x.service.api;

import rx.functions.Func1;

/**
 * The int fixed at creation is passed with every String item to ApiGateway.chaptersByHtml, alongside
 * the owner.
 */
final class KeyedStringMapFunc implements Func1 {

    private final ApiGateway owner;
    private final int arg;

    private KeyedStringMapFunc(final ApiGateway owner, final int arg) {
        this.owner = owner;
        this.arg = arg;
    }

    public static Func1 create(final ApiGateway owner, final int arg) {
        return new KeyedStringMapFunc(owner, arg);
    }

    @Override
    public Object call(final Object arg0) {
        return owner.chaptersByHtml(arg, (String)arg0);
    }
}
