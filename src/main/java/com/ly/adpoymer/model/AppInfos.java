/*
 * Pairs a list of AppInfo entries with an IMEI string; the setter keeps the caller's list
 * reference itself, so later changes to that list show through here.
 */
package com.ly.adpoymer.model;

import java.util.List;

public class AppInfos {

    private List<AppInfo> appInfoList;
    private String imei;

    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    public String getImei() {
        return imei;
    }

    public void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
