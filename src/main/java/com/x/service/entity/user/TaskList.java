/*
 * Gson model for a flat task list, where each Task's short Java names are bound to task_-prefixed
 * JSON keys through @SerializedName; type, status and isDone are ints, the rest strings.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.List;

public class TaskList extends Base {

    public List<Task> list;


    public static class Task {
        @Expose
        @SerializedName("task_id")
        public String taskId;
        /**
         * Renaming the Java field leaves parsing unchanged; the annotation string decides which
         * key is read.
         */
        @Expose
        @SerializedName("task_name")
        public String name;
        @Expose
        @SerializedName("task_type")
        public int type;
        @Expose
        @SerializedName("task_value")
        public String value;
        /**
         * order is a string here, unlike the int taskOrder in MyTask, so MyTask's comparator
         * cannot sort these.
         */
        @Expose
        @SerializedName("task_order")
        public String order;
        @Expose
        @SerializedName("task_points")
        public String points;
        @Expose
        @SerializedName("task_status")
        public int status;
        @Expose
        @SerializedName("is_done")
        public int isDone;
    }
}
