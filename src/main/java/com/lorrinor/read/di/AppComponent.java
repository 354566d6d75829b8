/*
 * Exposes the app-wide ApiFacade and Gson that fragment components pull through.
 */
package com.lorrinor.read.di;

import com.x.mvp.inject.BaseComponent;
import com.x.service.api.ApiFacade;

public interface AppComponent extends BaseComponent {

    ApiFacade getService();
    com.google.gson.Gson getApi();
}
