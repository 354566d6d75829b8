/*
 * Response entity listing books; each TagBook carries id, title, author, cover, short
 * introduction, last chapter, major and minor category, update time and follower count.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class BooksByTag extends Base {
    public List<TagBook> books;

    public static class TagBook implements Serializable {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
        public String lastChapter;
        public String majorCate;
        public String minorCate;
        public String updated;
        public int latelyFollower;
    }
}
