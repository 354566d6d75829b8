/*
 * Response entity wrapping one mixToc, which holds its id, a book id, the chapter update time and
 * a chapter list whose entries carry id, title, link and an unreadble flag.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class BookMixAToc extends Base {
    public mixToc mixToc;

    public static class mixToc implements Serializable {
        public String _id;
        public String book;
        public String chaptersUpdated;
        public List<Chapters> chapters;

        public static class Chapters implements Serializable {
            public String id;
            public String title;
            public String link;
            public boolean unreadble;
        }
    }
}
