/*
 * Response entity holding the booklists array; each RecommendBook has an id (named id, not _id),
 * title, author, cover, description and update time.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class RecommendBookList extends Base {
    public List<RecommendBook> booklists;

    public static class RecommendBook implements Serializable {
        public String id;
        public String title;
        public String author;
        public String cover;
        public String desc;
        public String updated;
    }
}
