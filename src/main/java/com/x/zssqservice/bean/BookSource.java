/*
 * Serializable description of one source of a book: _id and source, name, link, host, latest
 * chapter, update time, chapter count and two flags.
 */
package com.x.zssqservice.bean;

import java.io.Serializable;

public class BookSource implements Serializable {
    public String _id;
    public String source;
    public String name;
    public String link;
    public String host;
    public String lastChapter;
    public String updated;
    public int chaptersCount;
    public boolean isCharge;
    public boolean starting;
}
