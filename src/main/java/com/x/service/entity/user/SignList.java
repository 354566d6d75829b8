/*
 * Gson model for a sign-in list, each Sign holding type, point, an int signed flag, a long date
 * and a day-number string.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.List;

public class SignList extends Base {

    public List<Sign> list;

    public static class Sign {
        public String type;
        public String point;

        @Expose
        @SerializedName("is_signed")
        public int isSigned;
        /**
         * Unlike dayNo, date is numeric and read into a long.
         */
        public long date;
        @Expose
        @SerializedName("day_no")
        public String dayNo;
    }
}
