package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

public class UserInfo extends Base {
    public boolean bind;
    public User user;

    /**
     * points is a float, while the other user entities keep point values as Strings or ints.
     */
    public static class User {
        public String id;
        public String nickname;
        public String avatar;
        @a_2
        @c_2(a = "sign_status")
        public int status;
        @a_2
        @c_2(a = "sign_days")
        public int days;
        public float points;
        @a_2
        @c_2(a = "invite_url")
        public String inviteUrl;
        @a_2
        @c_2(a = "share_title")
        public String shareTitle;

        @a_2
        @c_2(a = "share_desc")
        public String shareDesc;

        public String tel;
    }
}
