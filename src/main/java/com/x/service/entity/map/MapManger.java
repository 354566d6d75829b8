/*
 * Holds one ready instance of each of fifteen converters as public fields, so callers reach them
 * through a single MapManger object. Converters such as BookDetialMap and BookSourceMap keep no
 * instance fields, so one instance can serve repeated calls. MfxsBookSourceMap is not held here
 * and must be created separately.
 */
package com.x.service.entity.map;

public class MapManger {

	/**
	 * The fields are created with each MapManger and are not final, so they can be replaced after
	 * construction.
	 */
	public AutoCompleteMap autoCompleteMap = new AutoCompleteMap();
	public BookDetialMap bookDetialMap = new BookDetialMap();
	public BookListTagsToTagList bookListTagsToTagList = new BookListTagsToTagList();
	public BooksByCatsToBookList booksByCatsToBookList = new BooksByCatsToBookList();
	public BooksByTagToBookList booksByTagToBookList = new BooksByTagToBookList();
	public CategoryListToCatsList categoryListToCatsList = new CategoryListToCatsList();
	public HotWordMap hotWordMap = new HotWordMap();
	public RankingListToRangeList rankingListToRangeList = new RankingListToRangeList();
	public RankingsToBookList rankingsToBookList = new RankingsToBookList();
	public RecommendLstTpBookList recommendLstTpBookList = new RecommendLstTpBookList();
	public SearchDetailToBookList searchDetailToBookList = new SearchDetailToBookList();
	public ChapterReadToChapter chapterReadToChapter = new ChapterReadToChapter();
	public BookSourceMap bookSourceMap = new BookSourceMap();
	public BookATocToChapterList bookATocToChapterList = new BookATocToChapterList();
	public BookMixATocToChapterList bookMixATocToChapterList = new BookMixATocToChapterList();
}
