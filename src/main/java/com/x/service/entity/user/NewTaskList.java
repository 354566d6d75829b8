package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

import java.util.List;

/**
 * Holds the new and daily task lists, which share one element type.
 */
public class NewTaskList extends Base {


    public ListBean list;

    public static class ListBean {
        @a_2
        @c_2(a = "new_task")
        public List<DailyTaskBean> new_task;
        @a_2
        @c_2(a = "daily_task")
        public List<DailyTaskBean> daily_task;

        public static class DailyTaskBean {
            @a_2
            @c_2(a = "task_id")
            public String task_id;
            @a_2
            @c_2(a = "task_name")
            public String task_name;
            @a_2
            @c_2(a = "task_type")
            public int task_type;
            @a_2
            @c_2(a = "task_value")
            public String task_value;
            /**
             * task_order is a String here, unlike in MyTask, so sorting it as text puts "10"
             * before "9".
             */
            @a_2
            @c_2(a = "task_order")
            public String task_order;
            @a_2
            @c_2(a = "task_date_step")
            public String task_date_step;
            @a_2
            @c_2(a = "task_icon")
            public String task_icon;
            @a_2
            @c_2(a = "task_points")
            public String task_points;
            @a_2
            @c_2(a = "task_status")
            public String task_status;
            /**
             * is_done is an int while task_status is a String.
             */
            @a_2
            @c_2(a = "is_done")
            public int is_done;
        }
    }
}
