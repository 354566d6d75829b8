package com.x.mvp.base.view;

/** What every presenter may ask of its view. */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showToast(String message);
}
