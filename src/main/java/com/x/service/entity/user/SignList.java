package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

import java.util.List;

public class SignList extends Base {

    public List<Sign> list;

    /**
     * date is a long while dayNo is a String, so the two are not interchangeable.
     */
    public static class Sign {
        public String type;
        public String point;

        @a_2
        @c_2(a = "is_signed")
        public int isSigned;
        public long date;
        @a_2
        @c_2(a = "day_no")
        public String dayNo;
    }
}
