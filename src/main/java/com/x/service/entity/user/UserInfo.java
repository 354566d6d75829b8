/*
 * Gson model for the current user's profile: a bind flag plus a nested User with nickname, avatar,
 * sign-in state, points, invite and share texts, and tel.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

public class UserInfo extends Base {
    public boolean bind;
    public User user;

    public static class User {
        public String id;
        public String nickname;
        public String avatar;
        /**
         * sign_status and sign_days are read into the shorter names status and days.
         */
        @Expose
        @SerializedName("sign_status")
        public int status;
        @Expose
        @SerializedName("sign_days")
        public int days;
        /**
         * Points arrive as a float, unlike the string points in the other replies.
         */
        public float points;
        @Expose
        @SerializedName("invite_url")
        public String inviteUrl;
        @Expose
        @SerializedName("share_title")
        public String shareTitle;

        @Expose
        @SerializedName("share_desc")
        public String shareDesc;

        public String tel;
    }
}
