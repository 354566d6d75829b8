/*
 * Single shared instance used as the completion callback of loadAuthorBooks. call runs
 * BookDetialPresenter.emptyHandler, whose body is empty.
 */
package com.lorrinor.read.ui.book;

final class EmptyHandlerAction implements rx.functions.Action0 {
    private static final EmptyHandlerAction INSTANCE = new EmptyHandlerAction();
    private EmptyHandlerAction() {
    }
    public static rx.functions.Action0 create() {
        return INSTANCE;
    }
    @Override
    public void call() {
        BookDetialPresenter.emptyHandler();
    }
}
