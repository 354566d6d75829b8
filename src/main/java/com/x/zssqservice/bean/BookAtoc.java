/*
 * Response entity for one book's chapter list: an id, an update time, and chapters each with
 * title, link and unreadble flag.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class BookAtoc extends Base {
    public String _id;
    public String updated;
    public List<ChaptersBean> chapters;

    public static class ChaptersBean implements Serializable {
        public String title;
        public String link;
        public boolean unreadble;
    }
}
