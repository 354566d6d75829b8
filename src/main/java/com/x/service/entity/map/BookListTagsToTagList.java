/*
 * Converts BookListTags into a TagList with one major Tag per data group. The group's name becomes
 * the tag name, and its tag strings go into minors1.
 */
package com.x.service.entity.map;

import com.x.service.entity.TagList;
import com.x.zssqservice.bean.BookListTags;

import java.util.ArrayList;

public class BookListTagsToTagList implements IMap<BookListTags, TagList> {
	@Override
	public TagList map(BookListTags bookListTags) {
		TagList tagList = new TagList();
		tagList.ok = bookListTags.ok;
		tagList.major = new ArrayList<>();
		for (BookListTags.DataBean dataBean : bookListTags.data) {
			TagList.Tag tag = new TagList.Tag();
			tag.name = dataBean.name;
			// The string list is shared by reference, and minors stays null.
			tag.minors1 = dataBean.tags;
			tagList.major.add(tag);
		}
		return tagList;
	}
}
