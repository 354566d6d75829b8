/*
 * Func1 for the mixed-source branch of loadChaptersFromSource. It holds the loader and the book,
 * and maps each fetched ChaptersInfo to the Observable from mergeChaptersOne, which updates the
 * shelf entry and cache and then re-emits the list.
 */
package com.lorrinor.read.ui.read;

import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

final class ChapterMergeFour implements Func1<ChaptersInfo, Object> {
  private final BookChapterLoader loader;
  private final BookListsBean data;

  private ChapterMergeFour(BookChapterLoader loader, BookListsBean data) {
    this.loader = loader;
    this.data = data;
  }

  public static Func1<ChaptersInfo, Object> create(BookChapterLoader loader, BookListsBean data) {
    return new ChapterMergeFour(loader, data);
  }

  @Override public Object call(ChaptersInfo chaptersInfo) {
    return loader.mergeChaptersOne(data, chaptersInfo);
  }
}
