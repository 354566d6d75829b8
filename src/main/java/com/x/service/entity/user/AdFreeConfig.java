package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

/**
 * Ad-free settings, both kept as plain ints with no conversion here.
 */
public class AdFreeConfig extends Base{

    @a_2
    @c_2(a = "ad_expire_time")
    public int adExpireTime;

    @a_2
    @c_2(a = "ad_is_open")
    public int adIsOpen;
}
