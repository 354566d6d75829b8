/*
 * Response entity describing one book: identity, cover, long introduction, category names, serial
 * state, word and chapter counts, last chapter, update time, tags and categories, all in public
 * fields.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.util.List;

public class BookDetail extends Base {
    public String _id;
    public String title;
    public String author;
    public String cover;
    public String longIntro;
    public String cat;
    public String majorCate;
    public String minorCate;
    public boolean isSerial;
    public int serializeWordCount;
    public int wordCount;
    public int chaptersCount;
    public String lastChapter;
    public String updated;
    public List<String> tags;
    public List<String> categories;
}
