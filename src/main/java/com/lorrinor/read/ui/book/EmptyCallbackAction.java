/*
 * Single shared instance used as the completion callback of loadTagBooks. call runs
 * BookDetialPresenter.emptyCallback, whose body is empty.
 */
package com.lorrinor.read.ui.book;

final class EmptyCallbackAction implements rx.functions.Action0 {
    private static final EmptyCallbackAction INSTANCE = new EmptyCallbackAction();
    private EmptyCallbackAction() {
    }
    public static rx.functions.Action0 create() {
        return INSTANCE;
    }
    @Override
    public void call() {
        BookDetialPresenter.emptyCallback();
    }
}
