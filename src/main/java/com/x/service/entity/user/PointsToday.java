/*
 * Gson model for today's points: gain and total as ints, plus no_gain mapped onto noGain.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

public class PointsToday extends Base {
    public int gain;
    public int total;

    @Expose
    @SerializedName("no_gain")
    public int noGain;
}
