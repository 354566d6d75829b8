/*
 * Version check response with download URL, force-update flag, name, description, icon, code and
 * release date.
 */
package com.x.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version extends Base {

	@Expose
	@SerializedName("download_url")
	public String downloadUrl;
	/**
	 * forceUpdate and code are Integer, so a key missing from the JSON leaves null rather than 0.
	 * Check for null before unboxing.
	 */
	@Expose
	@SerializedName("force_update")
	public Integer forceUpdate;
	public String name;
	public String desc;
	public String icon;
	public Integer code;
	@Expose
	@SerializedName("release_date")
	public String releaseDate;
}
