/*
 * Gson model for the ad-free settings reply, holding an expiry value and an on/off flag as plain
 * ints.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

public class AdFreeConfig extends Base{

    @Expose
    @SerializedName("ad_expire_time")
    public int adExpireTime;

    @Expose
    @SerializedName("ad_is_open")
    public int adIsOpen;
}
