package com.lorrinor.read.widget.readview;

import android.graphics.Canvas;

/**
 * Callbacks from PageFactory for position changes and for drawing custom page bodies.
 */
public interface PageListener {
	    // 章节切换回调
	    void onChapterChanged(int chapter);
	    // 翻页回调
	    void onPageChanged(int chapter, int page);
	    // 全书完成回调
	    void onBookEnd();

		void onContentReady();

		void onRefresh();

		void onLoadStart();
		// 下一章加载完成
		void onChapterLoaded();

		void onPageReset();
		// 章节加载失败
		void onChapterLoadFailed(int chapter);
		// 回调消息
		void onMessage(String message);

		void drawContent(Canvas canvas);

		/**
		 * topMargin gets the height left below the drawing start, viewHeight minus drawY.
		 */
		void drawPageBody(Canvas canvas, int topMargin);
}
