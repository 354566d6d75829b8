/*
 * Holds a configuration payload read with Gson under the ent_ and qq_ keys, a switch and two
 * numeric settings. adGbTime and regPoint have field initializers of 10 and 20. Gson keeps those
 * values when the JSON lacks the key, because it builds the object through the no-argument
 * constructor.
 */
package com.x.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ADConfig extends Base {

	@Expose
	@SerializedName("ent_isopen")
	public int ac_ent_isopen;
	@Expose
	@SerializedName("ad_bg_time")
	public int adGbTime = 10;
	public String channelId;
	@Expose
	@SerializedName("ent_position")
	public int entPosition;
	@Expose
	@SerializedName("ent_switch")
	public int entSwitch;
	@Expose
	@SerializedName("ent_url")
	public String entUrl;
	@Expose
	@SerializedName("ent_paimage")
	public String ent_paimage;
	@Expose
	@SerializedName("ent_pastatus")
	public int ent_pastatus;
	@Expose
	@SerializedName("ent_paurl")
	public String ent_paurl;
	@Expose
	@SerializedName("ent_video")
	public int ent_video;
	@Expose
	@SerializedName("switch")
	public int iSwitch;
	@Expose
	@SerializedName("qq_no")
	public String qqNno;
	@Expose
	@SerializedName("qq_switch")
	public int qqSwitch;
	@Expose
	@SerializedName("reg_point")
	public int regPoint = 20;
	public int ratio;
}
