/*
 * Response entity holding one ranking whose books list carries, per entry, id, title, author,
 * cover, short introduction, update time and follower count; all nested classes are Serializable.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class Rankings extends Base {
    public RankingBean ranking;

    public static class RankingBean implements Serializable {
        public List<BooksBean> books;

        public static class BooksBean implements Serializable {
            public String _id;
            public String title;
            public String author;
            public String cover;
            public String shortIntro;
            public String updated;
            public int latelyFollower;
        }
    }
}
