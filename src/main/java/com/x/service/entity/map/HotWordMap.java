/*
 * Copies the ok flag and the hotWords list, by reference, from the com.x.zssqservice.bean HotWord
 * into a new entity HotWord.
 */
package com.x.service.entity.map;

import com.x.zssqservice.bean.HotWord;

public class HotWordMap implements IMap<HotWord, com.x.service.entity.HotWord> {
	@Override
	public com.x.service.entity.HotWord map(HotWord hotWord) {
		com.x.service.entity.HotWord word = new com.x.service.entity.HotWord();
		word.ok = hotWord.ok;
		word.hotWords = hotWord.hotWords;
		return word;
	}
}
