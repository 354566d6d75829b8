/*
 * Gson model for a points history: a list of entries with id, type, an amount as string, a
 * creation time and a name.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.List;

public class PointLogs extends Base {

    public List<Point> list;


    public static class Point {

        public String id;
        public String type;
        public String amount;
        @Expose
        @SerializedName("create_time")
        public String createTime;
        public String name;
        /**
         * Int flag read from is_add; Gson leaves it 0 when the key is missing.
         */
        @Expose
        @SerializedName("is_add")
        public int isAdd;
    }
}
