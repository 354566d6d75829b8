package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

import java.util.List;

public class TaskList extends Base {

    public List<Task> list;


    /**
     * order is a String here, and MyTask.taskOrderComparator casts to MyTask.Task, so that
     * comparator cannot sort these tasks.
     */
    public static class Task {
        @a_2
        @c_2(a = "task_id")
        public String taskId;
        @a_2
        @c_2(a = "task_name")
        public String name;
        @a_2
        @c_2(a = "task_type")
        public int type;
        @a_2
        @c_2(a = "task_value")
        public String value;
        @a_2
        @c_2(a = "task_order")
        public String order;
        @a_2
        @c_2(a = "task_points")
        public String points;
        @a_2
        @c_2(a = "task_status")
        public int status;
        @a_2
        @c_2(a = "is_done")
        public int isDone;
    }
}
