/*
 * Book entry used in lists and serializable with a fixed serialVersionUID. It holds display data
 * plus flags and counters such as haveSave, isSaveChapterLst, unreadCont and wantDel. Identity
 * rests on _id: equals and hashCode use it when it is set, so copies of one book collapse to one
 * entry in a HashSet. buildBean turns the entry into a BookDetail.
 */
package com.x.service.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookListsBean implements Serializable {
	/**
	 * The fixed value keeps stored instances readable after compatible field changes, since Java
	 * serialization checks this number.
	 */
	private static final long serialVersionUID = -4111483373370097956L;

	public String _id;

	public String author;
	public TagList.Tag cat;
	public int chaptersCount;
	public String cover;
	@Expose
	@SerializedName("sourceUrl")
	public String defSource;
	public String defSourceName;
	public boolean haveSave;
	public int isSerial;
	public boolean isSaveChapterLst = false;
	public String lastChapter;
	public int latelyFollower;
	public String longIntro;
	public String majorCate;
	public String minorCate;
	public String recentReadingTime;
	public String shortIntro;
	public String sourceName;

	public String title;
	@Expose
	@SerializedName("sourceType")
	public int type;
	public int unreadCont;
	public String updated;
	public boolean wantDel;
	public int wordcount;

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
	 * With a non-empty _id, two beans are equal when their _id strings match, whatever their other
	 * fields hold. Otherwise Object identity decides. For example, two beans with _id "a1" but
	 * different titles are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!TextUtils.isEmpty(_id)&&obj instanceof BookListsBean)
			return  _id.equals(((BookListsBean) obj)._id);
		return super.equals(obj);
	}

	/**
	 * Mirrors equals: a non-empty _id hashes by its string, so equal beans share a hash. An empty
	 * or null _id falls back to the identity hash.
	 */
	@Override
	public int hashCode() {
		if(!TextUtils.isEmpty(_id))
			return _id.hashCode();
		return super.hashCode();
	}

	/**
	 * Builds a new BookDetail from this bean. List-only fields such as latelyFollower, haveSave,
	 * unreadCont and wantDel are not carried over, and cat is shared by reference.
	 */
	public BookDetail buildBean(){
		BookDetail pojo =new BookDetail();
		pojo._id=_id;
		pojo.setZssqBookId(getZssqBookId());
		pojo.setZssqBookSource(getZssqBookSource());
		pojo.title=title;
		pojo.author=author;
		pojo.cover=cover;
		pojo.lastChapter=lastChapter;
		pojo.updated=updated;
		pojo.sourceName=sourceName;
		pojo.majorCate=majorCate;
		pojo.minorCate=minorCate;
		pojo.isSerial=isSerial;
		pojo.chaptersCount=chaptersCount;
		pojo.type=type;
		pojo.defSource=defSource;
		pojo.defSourceName=defSourceName;
		pojo.cat=cat;
		pojo.wordcount=wordcount;
		pojo.longIntro=shortIntro;
		pojo.chaptersCount=chaptersCount;
		return pojo;
	}
}
