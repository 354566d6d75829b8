/*
 * Plain holder for a name, chapter, VIP flag and duration, set and read through accessors that do
 * no checks.
 */
package com.x.service.entity;

public class TrankBookBean {

	private String name;
	private String chapter;
	private boolean isVip;
	private long duration;

	public void setName(String name) {
		this.name = name;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public String getChapter() {
		return chapter;
	}

	/**
	 * The boolean getter is named isIsVip to match the setter setIsVip, not isVip.
	 */
	public boolean isIsVip() {
		return isVip;
	}

	public long getDuration() {
		return duration;
	}
}
