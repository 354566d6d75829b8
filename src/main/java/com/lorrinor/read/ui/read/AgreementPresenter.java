package com.lorrinor.read.ui.read;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;

/**
 * Presenter for AgreementActivity. It only keeps the ApiFacade its provider passes in.
 */
class AgreementPresenter extends BasePresenter<AgreementActivity> {
    ApiFacade service;

    AgreementPresenter(ApiFacade service) {
        this.service = service;
    }
}
