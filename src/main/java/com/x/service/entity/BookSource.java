/*
 * One place a book can be read from, with link, host, charge flag, chapter count and latest
 * chapter. BookSourceMap fills every field except type.
 */
package com.x.service.entity;

import java.io.Serializable;

public class BookSource implements Serializable {
	public String _id;
	public String source;
	public String name;
	public String link;
	public boolean isCharge;
	public int chaptersCount;
	public boolean starting;
	public String updated;
	public String lastChapter;
	public int type;
	public String host;
}
