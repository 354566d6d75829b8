/*
 * Ad category payload: the JSON data array becomes adMembers, and each entry gives status, url,
 * id, image and category as strings.
 */
package com.x.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookDetialCategory extends Base {

	@Expose
	@SerializedName("data")
	public List<AdMember> adMembers;

	/**
	 * AdMember is an inner, non-static class, so each instance is tied to an enclosing
	 * BookDetialCategory object.
	 */
	public class AdMember {

		@Expose
		@SerializedName("status")
		public String status;

		@Expose
		@SerializedName("url")
		public String url;

		@Expose
		@SerializedName("id")
		public String id;

		@Expose
		@SerializedName("image")
		public String image;

		@Expose
		@SerializedName("category")
		public String category;
	}
}
