/*
 * Book detail entity carrying metadata, category data and two private identifiers reached through
 * the ZssqBook accessors. buildBean turns it into the BookListsBean list form, and
 * BookListsBean.buildBean turns it back, so the two classes hold matching fields. The JSON keys
 * sourceType and sourceUrl map to type and defSource.
 */
package com.x.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookDetail extends Base implements Serializable {

    public String _id;
    public String title;
    public String author;
    public String cover;
    public String lastChapter;
    public int chaptersCount;

    public String updated;
    public int isSerial;
    public int serializeWordCount;
    @Expose
    @SerializedName("sourceType")
    public int type;
    @Expose
    @SerializedName("sourceUrl")
    public String defSource;
    public String defSourceName;
    public TagList.Tag cat;
    public String majorCate;
    public String minorCate;
    public List<String> tags;
    public List<String> categories;
    public String longIntro;
    public String sourceName;

    public int wordcount;

    /**
     * _no and source_id are private and are reached only through the ZssqBook getters and setters.
     * Both buildBean methods use those accessors to copy them across.
     */
    private String _no;
    private String source_id;

    public String getZssqBookId() {
        return _no;
    }

    public String getZssqBookSource() {
        return source_id;
    }

    public void setZssqBookId(String zssqBookId) {
        this._no = zssqBookId;
    }

    public void setZssqBookSource(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Builds a new BookListsBean from this detail. shortIntro is filled from longIntro because
     * this class keeps only one intro. serializeWordCount, tags and categories have no counterpart
     * and are dropped. cat is passed by reference, so both objects share one Tag.
     */
    public BookListsBean buildBean() {
        BookListsBean pojo = new BookListsBean();
        pojo._id = _id;
        pojo.setZssqBookId(getZssqBookId());
        pojo.setZssqBookSource(getZssqBookSource());
        pojo.title = title;
        pojo.author = author;
        pojo.cover = cover;
        pojo.lastChapter = lastChapter;
        pojo.updated = updated;
        pojo.sourceName=sourceName;

        pojo.majorCate=majorCate;
        pojo.minorCate=minorCate;
        pojo.isSerial=isSerial;
        pojo.chaptersCount = chaptersCount;
        pojo.type=type;
        pojo.defSource=defSource;
        pojo.defSourceName=defSourceName;
        pojo.cat = cat;
        pojo.wordcount = wordcount;
        pojo.longIntro = longIntro;
        pojo.shortIntro = pojo.longIntro;
        pojo.chaptersCount = chaptersCount;
        return pojo;
    }
}
