/*
 * Response listing ranges, each Range giving an id, cover and title.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

public class RangeList extends Base {
	public List<Range> ranges;

	public static class Range implements Serializable {
		public String _id;
		public String cover;
		public String title;
	}
}
