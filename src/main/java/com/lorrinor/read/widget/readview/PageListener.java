package com.lorrinor.read.widget.readview;

import android.graphics.Canvas;

/**
 * Callbacks from PageFactory and ReadView for position changes, taps and drawing custom page
 * bodies.
 */
public interface PageListener {
	    // 章节切换回调
	    void onChapterChanged(int chapter);
	    // 翻页回调
	    void onPageChanged(int chapter, int page);
	    // 全书完成回调
	    void onBookEnd();
		// 下一章加载完成
		void onPageLoaded();
		// 章节加载失败
		void onLoadChapterFailure(int chapter);

		void onDrawCanvas(Canvas canvas);

		/**
		 * topMargin gets the height left below the drawing start, viewHeight minus drawY.
		 */
		void onDrawCanvas(Canvas canvas, int topMargin);
		// a chapter was read to its end: report the reading time
		void onReadingReport();
		// the header's right corner ("转码声明") was tapped
		void onShowAgreement();
		// the header's left corner ("原网页") was tapped: the chapter's link
		void onLinkClick(String link);
		// a tap in the middle of the page
		void onCenterClick();
		// a page was turned
		void onFlip();
}
