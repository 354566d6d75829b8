/*
 * Response entity grouping tags: each DataBean has a group name and its list of tag strings.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class BookListTags extends Base {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String name;
        public List<String> tags;
    }
}
