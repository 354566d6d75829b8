/*
 * Keeps an ApiFacade for a LoginActivity presenter and adds a static check that a phone string
 * matches an 11-character pattern starting with 1; null or empty gives false.
 */
package com.lorrinor.read.ui.user.login;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;

class PhoneNumberPresenter extends BasePresenter<LoginActivity> {

  ApiFacade service;

  PhoneNumberPresenter(ApiFacade service) {
    this.service = service;
  }

  public static boolean isValidPhone(String phone) {
    if (null != phone && !"".equals(phone)) {
      String reg = "^1[3|4|5|8|7|6][0-9]\\d{8}$";
      return phone.matches(reg);
    }
    return false;
  }
}
