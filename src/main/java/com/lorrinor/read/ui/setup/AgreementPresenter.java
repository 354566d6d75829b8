/*
 * Presenter for the disclaimer screen that only keeps the ApiFacade it was constructed with.
 */
package com.lorrinor.read.ui.setup;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;

class AgreementPresenter extends BasePresenter<AgreementActivity> {

    ApiFacade service;

    AgreementPresenter(ApiFacade service) {
        super();
        this.service = service;
    }

}
