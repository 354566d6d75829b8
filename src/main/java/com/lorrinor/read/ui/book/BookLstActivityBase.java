/*
 * Presenter with no members of its own, typed to BookLstActivity.
 */
package com.lorrinor.read.ui.book;

import com.x.mvp.base.presenter.BasePresenter;

class BookLstActivityBase extends BasePresenter<BookLstActivity> {
}
