/*
 * Converts a list of com.x.zssqservice.bean BookSource items into entity BookSource items, one for
 * one, keeping their order.
 */
package com.x.service.entity.map;

import com.x.zssqservice.bean.BookSource;

import java.util.ArrayList;
import java.util.List;

public class BookSourceMap implements IMap<List<BookSource>, List<com.x.service.entity.BookSource>> {
	@Override
	public List<com.x.service.entity.BookSource> map(List<BookSource> bookSources) {
		List<com.x.service.entity.BookSource> result = new ArrayList<>();
		// A null or empty input returns a new empty list, never null, so callers can iterate the
		// result without a check.
		if (bookSources != null && bookSources.size() > 0) {
			for (BookSource bookSource : bookSources) {

				// type is not copied and stays 0 in every result.
				com.x.service.entity.BookSource source = new com.x.service.entity.BookSource();
				source._id = bookSource._id;
				source.lastChapter = bookSource.lastChapter;
				source.link = bookSource.link;
				source.source = bookSource.source;
				source.name = bookSource.name;
				source.isCharge = bookSource.isCharge;
				source.chaptersCount = bookSource.chaptersCount;
				source.updated = bookSource.updated;
				source.starting = bookSource.starting;
				source.host = bookSource.host;

				result.add(source);
			}
		}
		return result;
	}
}
