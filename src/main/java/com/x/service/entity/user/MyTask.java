/*
 * Gson model for a user's tasks, keyed by an integer group, with each group holding Task entries.
 * toString flattens every group into one brace-wrapped string, and the shared comparator orders
 * tasks by taskOrder ascending, so a group's list can be sorted with it.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyTask extends Base {
    /**
     * Stateless, so one static instance can be shared by every sort.
     */
    public static TaskOrderComparator taskOrderComparator = new TaskOrderComparator();

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Walks every task list in the map, whatever its key. A null list fails at once.
        for (List<Task> tasks : list.values()) {
            // Each task is wrapped as {Task{...}} and followed by a comma, so two tasks give
            // {Task{..}},{Task{..}}, with a trailing comma; group order follows HashMap iteration
            // and is not fixed.
            for (int j = 0; j < tasks.size(); j++) {
                stringBuilder.append("{");
                stringBuilder.append(tasks.get(j));
                stringBuilder.append("},");
            }
        }
        return stringBuilder.toString();
    }

    public static class Task {

        @Expose
        @SerializedName("task_id")
        public String taskId;
        @Expose
        @SerializedName("task_date")
        public String taskDate;
        @Expose
        @SerializedName("task_type")
        public int taskType;
        @Expose
        @SerializedName("task_value")
        public long taskValue;
        @Expose
        @SerializedName("task_order")
        public int taskOrder;
        @Expose
        @SerializedName("task_remain_time")
        public long taskRemainTime;

        @Override
        public String toString() {
            return "Task{" +
                    "taskId='" + taskId + '\'' +
                    ", taskDate='" + taskDate + '\'' +
                    ", taskType=" + taskType +
                    ", taskValue=" + taskValue +
                    ", taskOrder=" + taskOrder +
                    ", taskRemainTime=" + taskRemainTime +
                    '}';
        }
    }

    /**
     * Raw Comparator: both arguments are cast to Task, so sorting a list holding anything else
     * throws ClassCastException.
     */
    public static class TaskOrderComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Task t1 = (Task) o1;
            Task t2 = (Task) o2;
            // Example: orders 3 and 1 return 1, so the task with order 3 sorts after order 1;
            // equal orders return 0 and keep their relative order under a stable sort such as
            // Collections.sort.
            if (t1.taskOrder > t2.taskOrder) {
                return 1;
            } else if (t1.taskOrder < t2.taskOrder) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Gson turns the JSON object's string keys into Integer keys; a non-numeric key fails parsing.
     */
    @Expose
    @SerializedName("task_list")
    public HashMap<Integer, List<Task>> list;
}
