/*
 * Response entity listing books; each SearchBooks entry carries id, title, author, cover, short
 * introduction, last chapter, update time and follower count.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class SearchDetail extends Base {
    public List<SearchBooks> books;

    public static class SearchBooks implements Serializable {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
        public String lastChapter;
        public String updated;
        public int latelyFollower;
    }
}
