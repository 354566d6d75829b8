/*
 * Copies the keyword list and the ok flag from the com.x.zssqservice.bean AutoComplete into a new
 * entity AutoComplete.
 */
package com.x.service.entity.map;

import com.x.zssqservice.bean.AutoComplete;

public class AutoCompleteMap implements IMap<AutoComplete, com.x.service.entity.AutoComplete> {
	@Override
	public com.x.service.entity.AutoComplete map(AutoComplete autoComplete) {
		com.x.service.entity.AutoComplete result = new com.x.service.entity.AutoComplete();
		// The list is assigned by reference, not copied. errorCode and message keep their default
		// values.
		result.keywords = autoComplete.keywords;
		result.ok = autoComplete.ok;
		return result;
	}
}
