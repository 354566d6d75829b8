package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

import java.util.List;

public class PointLogs extends Base {

    public List<Point> list;


    /**
     * One points log entry. amount is a String; isAdd is kept separately as an int.
     */
    public static class Point {

        public String id;
        public String type;
        public String amount;
        @a_2
        @c_2(a = "create_time")
        public String createTime;
        public String name;
        @a_2
        @c_2(a = "is_add")
        public int isAdd;
    }
}
