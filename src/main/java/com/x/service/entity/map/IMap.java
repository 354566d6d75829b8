/*
 * Contract for one-way converters from a source type F to a target type T.
 */
package com.x.service.entity.map;

public interface IMap<F,T> {

	/**
	 * Prefix for relative cover paths; interface fields are implicitly static and final.
	 */
	String IMG_BASE_URL = "http://statics.zhuishushenqi.com";


	T map(F f);

}
