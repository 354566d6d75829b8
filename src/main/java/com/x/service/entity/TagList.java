/*
 * Tag tree response: major holds the top-level tags. Each Tag may list child Tags in minors or
 * plain names in minors1, and BookListTagsToTagList fills only minors1.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

public class TagList extends Base {
	public List<Tag> major;

	public static class Tag implements Serializable {
		public String _id;
		public String name;
		public int bookCount;
		public String cover;
		public List<Tag> minors;
		public List<String> minors1;
	}
}
