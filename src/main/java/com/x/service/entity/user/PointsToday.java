package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

/**
 * Today's gain, total and noGain counts, all plain ints.
 */
public class PointsToday extends Base {
    public int gain;
    public int total;

    @a_2
    @c_2(a = "no_gain")
    public int noGain;
}
