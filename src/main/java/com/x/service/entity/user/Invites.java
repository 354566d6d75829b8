package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

/**
 * invite and login are ints, but invitePoints is kept as a String.
 */
public class Invites extends Base {

    public int invite;
    public int login;
    @a_2
    @c_2(a = "invite_points")
    public String invitePoints;
}
