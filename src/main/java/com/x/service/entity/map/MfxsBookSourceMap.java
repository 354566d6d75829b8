/*
 * Unwraps a SourceList into its sources list. A new empty list is returned when the wrapper or its
 * list is null or empty.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookSource;
import com.x.service.entity.SourceList;

import java.util.ArrayList;
import java.util.List;

public class MfxsBookSourceMap implements IMap<SourceList, List<BookSource>> {
	@Override
	public List<BookSource> map(SourceList sourceList) {
		List<BookSource> result = new ArrayList<>();
		if (sourceList != null && sourceList.sources != null && sourceList.sources.size() > 0) {
			// The same list object is returned, not a copy, so changes to the result show in
			// sourceList.sources.
			result = sourceList.sources;
		}
		return result;
	}
}
