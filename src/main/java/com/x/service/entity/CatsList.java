/*
 * Category list response. Each Cat has a name, book count, cover and id, and
 * CategoryListToCatsList fills only name and bookCount.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

public class CatsList extends Base {
	public List<Cat> cats;

	public static class Cat implements Serializable {
		public int bookCount;
		public String cover;
		public String name;
		public String _id;
	}
}
