/*
 * Gson model for invite statistics: invite and login counts as ints and the invite points as a
 * string read from invite_points.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

public class Invites extends Base {

    public int invite;
    public int login;
    @Expose
    @SerializedName("invite_points")
    public String invitePoints;
}
