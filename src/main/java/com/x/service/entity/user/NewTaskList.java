/*
 * Gson model for a task reply split into two lists, new tasks and daily tasks, both using the same
 * DailyTaskBean shape. The snake_case Java names mirror the JSON keys, and several numeric-looking
 * values such as value, order and points arrive as strings.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.List;

public class NewTaskList extends Base {


    /**
     * A single object, not a list, holding both task groups; null if the reply lacks list.
     */
    public ListBean list;

    public static class ListBean {
        @Expose
        @SerializedName("new_task")
        public List<DailyTaskBean> new_task;
        @Expose
        @SerializedName("daily_task")
        public List<DailyTaskBean> daily_task;

        /**
         * Shared by new_task and daily_task entries, so both groups carry the same fields.
         */
        public static class DailyTaskBean {
            @Expose
            @SerializedName("task_id")
            public String task_id;
            @Expose
            @SerializedName("task_name")
            public String task_name;
            @Expose
            @SerializedName("task_type")
            public int task_type;
            @Expose
            @SerializedName("task_value")
            public String task_value;
            @Expose
            @SerializedName("task_order")
            public String task_order;
            @Expose
            @SerializedName("task_date_step")
            public String task_date_step;
            @Expose
            @SerializedName("task_icon")
            public String task_icon;
            @Expose
            @SerializedName("task_points")
            public String task_points;
            @Expose
            @SerializedName("task_status")
            public String task_status;
            /**
             * is_done stays an int, unlike the string task_status next to it; Gson leaves it 0
             * when the key is absent.
             */
            @Expose
            @SerializedName("is_done")
            public int is_done;
        }
    }
}
