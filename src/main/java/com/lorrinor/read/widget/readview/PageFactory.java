/*
 * Lays out one chapter at a time from a memory-mapped text file into screen pages, and draws them
 * with a header, a footer and a battery gauge. openChapter maps the chapter and calls paginate,
 * which splits every paragraph into lines that fit contentWidth and stores each page in pageCache
 * with its begin and end byte offsets. nextPage, prevPage and cancelPage then move curBeginPos and
 * curEndPos over those cached pages, crossing into other chapters when needed, and keep pageInfo's
 * page number in step. drawPage renders whatever pageLines holds, lets pageInfo choose plain text
 * or listener-drawn bodies through PageDrawer, and saves reading progress on every draw.
 */
package com.lorrinor.read.widget.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.qiyu.wang.readbook.R;
import com.x.mvp.util.DensityUtils;
import com.x.mvp.util.ScreenUtils;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ReaderTheme;
import com.lorrinor.read.utils.FileUtils;
import com.lorrinor.read.utils.NotchScreenUtils;
import com.lorrinor.read.utils.ScreenBrightnessUtils;
import com.lorrinor.read.widget.readview.page.BookInfoPage;
import com.lorrinor.read.widget.readview.page.PageCache;
import com.lorrinor.read.widget.readview.page.PageInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import timber.log.Timber;
import org.apache.commons.lang3.StringUtils;

public class PageFactory {
		// 编码类型
		private String charset = "UTF-8";
        // 上下文
        private Context context;
        // 电池
		private ProgressBar batteryProgress;

        /**
         * Held open only while openChapter maps a chapter; its finally block closes it again, and
         * recycle closes it too.
         */
        RandomAccessFile bookFile;
        // 书的文件 mapper
        private MappedByteBuffer fileBuffer;
        // 每页可以显示的行数
        private int linesPerPage;

    	// 章节总数量
    	private int chapterCount = 0;
    	// 当前的章节
		private int currentChapter;

		// 上一次的阅读进度信息
		private int tempChapter;
		/**
		 * Snapshot of the position before the last nextPage or prevPage, which cancelPage restores
		 * when a turn is abandoned.
		 */
		private int tempBeginPos;
		private int tempEndPos;
        // 当前页面的开始位置
		private int curBeginPos = 0;
        // 当前页面的结束位置
		private int curEndPos = 0;

        // 存储页面行的容器
        Vector<String> pageLines = new Vector<String>();

		// 上下左右边距
        private int marginX;
        private int marginY;

        // 字体
        private int fontSize;
        private Paint textPaint;
        private Paint footerPaint;



        // 正常绘制文字的起始x坐标
		private int textOffsetX;

		// 正常绘制文字的内容宽度
		private int contentWidth;
		/**
		 * Height left for body text after the margins, three footer-size rows and two line
		 * spacings; every lines-per-page count divides it by fontSize plus lineSpacing.
		 */
		private int contentHeight;

        // 绘制内容的宽
        private int viewWidth;
        // 绘制内容的高
        private int viewHeight;

        // 行间距
        private int lineSpacing;
		// 页眉页脚的字体大小
		private int footerTextSize;
        // 缓冲文件长度
		private int fileLength;

        // 获取时间
        private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        private String leftFooterText = "原网页";
		private String rightFooterText = "转码声明";
		// 页脚文本宽度
		private int timeWidth = 0;
		private int percentWidth = 0;
		private int batteryWidth = 0;
		private int leftFooterWidth = 0;
		private int rightFooterWidth = 0;
		// 电池范围值
        private int batteryLevel = 40;

        // 屏幕尺寸
		private Rect screenRect;
		// 背景图片
		private Bitmap background;

		// 可阅读区域
		private RectF contentRect = new RectF(0, 0, 0, 0);
        // 左上可点击区域
        private RectF headerLeftRect = new RectF(0, 0, 0, 0);
        // 右上可点击区域
        private RectF headerRightRect = new RectF(0, 0, 0, 0);

		private PageListener listener;

		private String bookId;
		private List<ChapterList.BookChapter> chapters;

		// 分页缓存
        PageCache pageCache = new PageCache();

		// 用来排版的结束游标
    	private int scanPos = 0;
    	/**
    	 * Byte offsets into the chapter, used only by paginate; both restart at 0 on each call, so
    	 * a layout always begins at the chapter start.
    	 */
    	private int pageStartPos = 0;

		// 单个汉字的宽度
		int charWidth = 0;

    	// 分页信息
        PageInfo pageInfo;
        BookInfoPage bookInfo;
		private String currentTime;

		/**
		 * Uses the full screen width, the usable height below any notch and the stored font size.
		 */
		public PageFactory(Context context, BookListsBean book, List<ChapterList.BookChapter> chapters) {
			this(context, ScreenUtils.getScreenWidth(), NotchScreenUtils.getUsableScreenHeight(), ChapterIndexStore.getInstance().getFontSize(), book, chapters);
		}

		/**
         * 初始化数据
         */
		public PageFactory(Context context, int viewWidth, int viewHeight, int fontSize, BookListsBean book, List<ChapterList.BookChapter> chapters) {
        		this.context        = context;
                // 设置宽高
                this.viewWidth      = viewWidth;
                this.viewHeight     = viewHeight;
                this.fontSize       = fontSize;
                // Integer division comes first: a font size of 48 gives 48 / 5 = 9, so the spacing
                // is 18, not 19.
                this.lineSpacing 	= (this.fontSize / 5) * 2;



                // 设置页眉页脚的字体大小
                this.footerTextSize = DensityUtils.dp2px(XApplication.getInstance(), 12);
                // 设置四周边距
                this.marginX = DensityUtils.dp2px(XApplication.getInstance(), 15);
                this.marginY = DensityUtils.dp2px(XApplication.getInstance(), 15);

				// 除去边距、3行页眉页脚和行距
                this.contentHeight  = this.viewHeight - this.marginY * 2 - footerTextSize * 3 - lineSpacing * 2;
                this.contentWidth	= this.viewWidth - this.marginX * 2;
				// For example, contentHeight 1000, fontSize 40 and spacing 16 give 1000 / 56 = 17
				// lines; paginate recomputes this per page as paragraphs add extra spacing.
				this.linesPerPage   = this.contentHeight / (this.fontSize + lineSpacing);

				// 初始化数据
                // 屏幕尺寸
				this.screenRect = new Rect(0, 0, this.viewWidth, this.viewHeight);

				// 设置文字样式
				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextSize(this.fontSize);
				// Must run after setTextSize and after contentWidth is set, because the offset
				// depends on both.
				computeTextOffset();

				textPaint.setColor(ContextCompat.getColor(context, R.color.chapter_content_day));
				textPaint.setColor(android.graphics.Color.BLACK);

				footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// 设置页眉页脚字体大小
				footerPaint.setTextSize(footerTextSize);
				// 设置当前页眉页脚为日间颜色
				footerPaint.setColor(ContextCompat.getColor(XApplication.getInstance(), R.color.chapter_title_day));

				timeWidth = (int)footerPaint.measureText("00:00");
				percentWidth = (int)footerPaint.measureText("00.00%");
				batteryWidth = DensityUtils.dp2px(XApplication.getInstance(), 26);

				leftFooterWidth = (int)footerPaint.measureText(leftFooterText);
				rightFooterWidth = (int)footerPaint.measureText(rightFooterText);

				bookId = book._id;
				this.chapters = chapters;

				// 当前分页信息
				pageInfo = new PageInfo();
				// Shown instead of text when pageInfo reports a book information page.
				bookInfo = new BookInfoPage(book.title, book.author, this.viewWidth, this.viewHeight);
				currentTime = timeFormat.format(new Date());
		}



        /**
         * Draws the two corner labels and the centred chapter title on the baseline drawY, then
         * leaves headerLeftRect and headerRightRect as the tap areas checked by isHeaderLeftTouch
         * and isHeaderRightTouch.
         */
        private void drawHeader(Canvas canvas, int drawY) {
        		headerLeftRect.left   = marginX;
				headerLeftRect.top    = drawY;
				headerLeftRect.right  = marginX + leftFooterWidth;
				headerLeftRect.bottom = drawY + footerTextSize;

				headerRightRect.left   = viewWidth - marginX - rightFooterWidth;
				headerRightRect.top    = drawY;
				headerRightRect.right  = viewWidth - marginX;
				headerRightRect.bottom = drawY + footerTextSize;


				canvas.drawText(leftFooterText, headerLeftRect.left, headerLeftRect.top, footerPaint);
				canvas.drawText(rightFooterText, headerRightRect.left, headerRightRect.top, footerPaint);


        		// After drawing, the rects are widened into tap targets that reach from the top
        		// edge out to the screen sides, so a tap above or beside a label still counts.
        		headerLeftRect.left   = 0;
				headerLeftRect.top    = 0;
				headerLeftRect.right  = marginX + leftFooterWidth;
				headerLeftRect.bottom = drawY + footerTextSize;

				headerRightRect.left   = viewWidth - marginX - rightFooterWidth;
				headerRightRect.top    = 0;
				headerRightRect.right  = viewWidth;
				headerRightRect.bottom = drawY + footerTextSize;


        		// Width of one wide glyph, measured once with the footer paint and used to size
        		// the title's truncation.
        		if (charWidth == 0) {
					charWidth = (int)footerPaint.measureText("我");
				}

				// Room for the title is the gap between the two tap areas minus four glyph widths.
				// A 600 pixel gap with 40 pixel glyphs leaves 440, so a wider title keeps (440 -
				// 40) / 40 = 10 characters plus an ellipsis.
				final int l = (int)(headerRightRect.left - headerLeftRect.right) - charWidth * 4;
				// currentChapter is 1-based, so chapter n is element n - 1; chapter 0 draws no
				// title.
				if (currentChapter > 0 && (chapters == null || currentChapter <= chapters.size())) {
					final String currentTitle = StringUtils.trim(
							chapters.get(currentChapter - 1).title
					);

					int textWidth = (int)footerPaint.measureText(currentTitle);
					String t = currentTitle;
					if (l < textWidth) {
						int length = (l - charWidth) / charWidth;
						String sub = currentTitle.substring(0, length);
						t = sub + "...";
						textWidth = (int)footerPaint.measureText(t);
					}

					canvas.drawText(t, (viewWidth - textWidth) / 2, drawY, footerPaint);
				}
		}

        /**
         * 绘制文本内容
         *
         * @param canvas
         */
        private int drawLines(Canvas canvas, int drawY) {
        		// 绘制页眉

				drawHeader(canvas, drawY);

        		// The body starts below the header row, one empty footer-size row and one line
        		// spacing.
        		int y = drawY + footerTextSize * 2 + lineSpacing;
        		// 绘制文本
				for (String strLine : pageLines) {
					// Each line gets spacing above it and then advances by fontSize, so y is the
					// text baseline; the returned y lets PageDrawer chain the next segment below.
					y += lineSpacing;
					// 以@结尾的是段落末行，段后多留一个行距
					if (strLine.endsWith("@")) {
						canvas.drawText(strLine.substring(0, strLine.length() - 1), marginX + textOffsetX, y, textPaint);
						y += lineSpacing;
					} else {
						canvas.drawText(strLine, marginX + textOffsetX, y, textPaint);
					}
					y += fontSize;
				}
				return y;
        }

        /**
         * Sets contentRect, the area isContentTouch accepts; its bottom depends on how much room
         * the listener body had.
         */
        private void updateContentRect(int startY, int availableHeight){
			RectF r=new RectF();
			r.left=marginX;
			r.top=startY;
			r.right=ScreenBrightnessUtils.getScreenWidth()-marginX*2;
			// Zero means the top-aligned body, which reaches down to just above the footer.
			// Otherwise a body taller than half the screen gets half a screen height, and a
			// smaller one gets a sixth.
			if(availableHeight==0){
				r.bottom=viewHeight-footerTextSize-ScreenBrightnessUtils.dpToPxInt(11);
			}else if(availableHeight>ScreenBrightnessUtils.getScreenHeight()/2){
				r.bottom=startY+ScreenBrightnessUtils.getScreenHeight()/2;
			}else{
				r.bottom=startY+ScreenBrightnessUtils.getScreenHeight()/6;
			}
			contentRect=r;
		}

		/**
		 * Bottom row: the battery gauge at the left, the time beside it, chapter progress in the
		 * centre and the page within the chapter at the right.
		 */
		private void drawFooter(Canvas canvas) {
        		if (pageInfo.isBookInfoPage()) {
        			// 书籍信息页不绘制页脚
        			return ;
				}
			// 绘制电池
			if(batteryProgress!=null) {
				canvas.save();
				// The battery view was laid out at the origin, so the canvas is moved to its spot
				// and then restored, so that later text keeps normal coordinates.
				canvas.translate(marginX, viewHeight - footerTextSize - ScreenBrightnessUtils.dpToPxInt(11));
				batteryProgress.draw(canvas);
				canvas.restore();
			}
        		// Shows the 1-based chapter out of chapterCount, such as 3/120章, and the page out
        		// of the chapter's page count from pageInfo.
        		final String curChapter = currentChapter + "/" + chapterCount + "章";
				final String curPage = "本章第" + pageInfo.getCurrentPage() + "/" + pageInfo.getTotalPages();

				final int curChapterWidth = (int)footerPaint.measureText(curChapter);
				final int curPageWidth = (int)footerPaint.measureText(curPage);

				// 章节进度
				canvas.drawText(curChapter,
						(viewWidth - curChapterWidth) / 2, viewHeight - footerTextSize,
						footerPaint);


				// 本章页码
				canvas.drawText(curPage,
						viewWidth - marginX - curPageWidth, viewHeight - footerTextSize,
						footerPaint);
				// 时间
				canvas.drawText(timeFormat.format(new Date()),
						marginX + ScreenBrightnessUtils.dpToPxInt(26) + 2, viewHeight - footerTextSize,
						footerPaint);
		}


		/**
		 * Lets the listener draw a body in the space from drawY to the bottom of the view. The
		 * canvas is translated so the listener draws from its own origin, and listener must
		 * already be set.
		 */
		private int drawBottomAlignedBody(Canvas canvas, int drawY) {
			int availableHeight = viewHeight - drawY;

			canvas.save();
			canvas.translate(0, drawY);
			listener.onDrawCanvas(canvas, availableHeight);
			canvas.restore();
			updateContentRect(drawY,availableHeight);
			return drawY;
		}

		private void notifyPageChanged(int curChapter, int curPage) {
			if (listener != null) {
				listener.onPageChanged(curChapter, curPage);
			}
		}

		/**
		 * Draws the header, then lets the listener draw a body starting one footer row and one
		 * spacing below it, and returns that start.
		 */
		private int drawTopBody(Canvas canvas, int drawY) {
			drawHeader(canvas, drawY);
			final int y = drawY + (footerTextSize + lineSpacing);
			canvas.save();
			canvas.translate(0, y);
			listener.onDrawCanvas(canvas);
			canvas.restore();
			// Passing 0 makes the tappable area run from the top down to just above the footer.
			updateContentRect(0,0);
			return y;
		}

		/**
     * 读取下一段落
     * @return
     */
    private byte[] readLineBytes(int pos) {
		// Returns the bytes from pos through the next newline, or to the end of the file: for
		// "ab\ncd" at pos 0, end stops at 3, so three bytes come back with the newline included.
		int end = pos;
		while (end < fileLength && fileBuffer.get(end++) != (byte)'\n');

			// Callers advance their cursor by this length, so the result is never empty while pos
			// is below fileLength.
			int length = (end - pos);
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; ++i) {
				bytes[i] = (byte)fileBuffer.get(pos + i);
			}
			return bytes;
    }

    private void notifyChapterChanged(int curChapter) {
    		if (listener != null) {
				listener.onChapterChanged(curChapter);
			}
	}

	private void notifyChapterLoadFailed(int curChapter) {
			if (listener != null) {
				listener.onLoadChapterFailure(curChapter);
			}
	}
    /**
     * 定位到上一页
     */
    private void retreatEndPos() {
        	// Moves curEndPos to the start of the page before the one beginning at curBeginPos;
        	// prevPage then calls loadNextPageLines, which looks up the page from curEndPos. With
        	// no earlier cached page nothing changes.
        	PageCache.Page pre = pageCache.getPrevPage(curBeginPos);
        	Timber.v("uxuxux pageup " + pre + " curBeginPos " + curBeginPos + " pageInfo" + pageInfo);
			if (pre != null) {
				curEndPos = pre.beginPos;
			}
    }

    private Vector<String> loadNextPageLines() {
        	// On a hit, both cursors take the cached page's offsets. On a miss they stay put and
        	// an empty line list comes back, which drawPage later tries to rebuild.
        	PageCache.Page next = pageCache.getNextPage(curEndPos);
        	Timber.v("uxuxux pageDown" + next + " curEndPos " + curEndPos);
			Vector<String> nextLines;
			if (next != null) {
				curEndPos = next.endPos;
				curBeginPos = next.beginPos;
				nextLines = next.lines;
			} else {
				nextLines = new Vector<String>();
			}
			return nextLines;
    }
    

    /**
     * 根据画笔字体大小，调整好文字偏移值
     *
     */
    private void computeTextOffset() {
    		// The fixed sample text is there only to be longer than one line. breakText reports
    		// the width of the part that fits, and half the leftover width becomes the left
    		// indent, so whole glyphs sit centred in contentWidth.
    		String text = "\u8fd9\u662f\u4e00\u4e2a\u65ad\u6beb\u65e0\u610f\u4e49\u7684\u6d4b\u8bd5\u6587\u5b57\u4e3a\u4e86\u83b7\u5f97\u4e00\u884c\u7684\u771f\u5b9e\u5bbd\u5ea6\u5e0c\u671b\u6709\u7528\u53ef\u80fd\u6ca1\u7528\u6070\u597d\u6709\u7528\u771f\u7684\u6709\u7528\u5417\u53ef\u80fd\u5427\u624b\u673a\u5dee\u4e0d\u591a\u5c31\u8fd9\u4e48\u957f\u5427\u5b89\u5168\u8d77\u89c1\u518d\u6765\u7535";
    		float[] widths = new float[1];
    		textPaint.breakText(text, true, contentWidth, widths);
    		textOffsetX = (int)((contentWidth - widths[0]) / 2);
    }




    //打开指定章节，调用此方法后，才会对当前章节建立缓存
	public int openChapter(int chapter, int[] startPos) {
		// startPos holds the wanted begin and end offsets. Returns 1 once the chapter is mapped
		// and paginated, and 0 when its file is too small or cannot be read.
		currentChapter = chapter;
		chapterCount = chapters.size();
		// A chapter past the end is clamped to the last one.
		if (currentChapter > chapterCount) {
			currentChapter = chapterCount;
		}
		String chapterPath = getChapterFile(currentChapter).getPath();
		try {
				File f = new File(chapterPath);
				long size  = f.length();
				// Files of 10 bytes or fewer count as not yet available, which leaves the previous
				// mapping and positions untouched.
				if (size <= 10) {
					return 0;
				}

			fileLength = (int)size;
			if (bookFile != null) {
				bookFile.close();
			}
			bookFile = new RandomAccessFile(f, "r");
			// The whole chapter is mapped read-only. Closing the file in the finally block does
			// not invalidate a mapping once it is made, so fileBuffer stays readable.
			fileBuffer = bookFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, size);
			curBeginPos = startPos[0];
			curEndPos = startPos[1];


			notifyChapterChanged(chapter);

			pageLines.clear();
			// Paginates the whole chapter, then snaps curBeginPos to the start of the page
			// containing the requested offset and sets pageInfo to that page number.
			int[] data = paginate(curBeginPos);
			curBeginPos = data[1];
			pageInfo.setPage(data[0]);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (bookFile != null) {
				try {
						bookFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 1;
	}

	public File getChapterFile(int chapter) {
			// Also updates the shared charset from the file's detected encoding; a missing or tiny
			// file leaves the previous charset in place.
			final File chapterFile = FileUtils.getChapterFile(bookId, chapter);
			if (chapterFile != null && chapterFile.length() > 10) {
				charset = FileUtils.getCharset(chapterFile.getAbsolutePath());
			}
		Timber.d("charset=" + charset);
			return chapterFile;
	}

	public String getCurrentChapterLink() {
        	// Link of the current 1-based chapter, or an empty string when there is none.
        	if (currentChapter > 0 && (chapters == null || currentChapter <= chapters.size())) {
				return chapters.get(currentChapter - 1).link;
			}
        	return "";
	}

	public void setLineSpacingRatio(float ratio) {
			// The ratio is of the font size: 0.5 at a 40 pixel font gives 20 pixel spacing.
			// Repagination starts from the current page start, so the reader stays on the same
			// text.
			lineSpacing = (int) (fontSize * ratio);
			curEndPos = curBeginPos;
			int[] data = paginate(curEndPos);
			curEndPos = data[1];
			pageInfo.setPage(data[0]);
			// nextPage sees curEndPos at that page start and loads it as the page to show.
			nextPage();
			// nextPage counted one page on; the page shown is the one found above
			pageInfo.setPage(data[0]);
	}

	/**
	 * The colours apply from the next draw; the book information page is updated too.
	 */
	public void setColors(int textColor, int footerColor) {
			textPaint.setColor(textColor);
			footerPaint.setColor(footerColor);
			bookInfo.setColors(textColor, footerColor);
	}

    public void setBackground(Bitmap bitmap) {
        	background = bitmap;
    }

    /**
     * 绘制页面
     *
     * @param canvas
     */
    public synchronized void drawPage(Canvas canvas) {
			Timber.v("uuuuuuu pageFactory drawAd pageInfo" + getPageInfo());
    		// Clearing contentRect first means only a draw step that calls updateContentRect
    		// enables isContentTouch, so plain text pages have no content tap area.
    		contentRect = null;
    		if (background != null) {
    			canvas.drawBitmap(background, null, screenRect, null);
			} else {
				canvas.drawColor(ReaderTheme.getBackgroundColor(ChapterIndexStore.getInstance().getThemeIndex()));
			}


    		// A text page with no lines rebuilds them from the cached page that begins at
    		// curBeginPos.
    		if ((!pageInfo.isBookInfoPage()) && pageLines.size() == 0) {
    			// 重新计算curEndPos
    			curEndPos = curBeginPos;
    			pageLines = loadNextPageLines();
			} else if (pageInfo.isBookInfoPage()) {
				// Body drawing starts one and a half footer rows from the top.
				final int drawY = (footerTextSize * 3) / 2;
				bookInfo.draw(canvas, drawY, contentHeight);
			}

			if (pageLines.size() > 0) {
				final int drawY = (footerTextSize * 3) / 2;
				// pageInfo decides which segments the page has and calls PageDrawer for each, in
				// order.
				pageInfo.draw(new PageDrawer(canvas, drawY));
				drawFooter(canvas);
			}
			// Progress is saved on every draw, whether or not the page changed.
			ChapterIndexStore.getInstance().saveProgress(bookId, currentChapter, curBeginPos, curEndPos, getCurrentChapterTitle());
    }

	public void setBook(BookListsBean book) {
		// Only the book id and the information page change; chapters and the current mapping stay
		// as they were.
		this.bookId = book._id;
		bookInfo = new BookInfoPage(book.title, book.author, viewWidth, viewHeight);
	}



	// 设置回调监听
	public void setListener(PageListener listener) {
			this.listener = listener;
	}

	public void setCurrentTime(String currentTime) {
			this.currentTime = currentTime;
	}

		

	// 是否是内容点击区域
    public boolean isContentTouch(float x, float y) {
        // True only after a draw that set contentRect, and when pageInfo says the page has a
        // content area.
        return !(contentRect == null) && pageInfo.hasContentArea() && contentRect.contains(x, y);
    }

	public PageInfo getPageInfo() {
    		return pageInfo;
	}

	/**
	 * 是否左上区域
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isHeaderLeftTouch(float x, float y) {
			return !(headerLeftRect == null) && headerLeftRect.contains(x, y);
	}

	/**
	 * 是否右上区域
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isHeaderRightTouch(float x, float y) {
			return !(headerRightRect == null) && headerRightRect.contains(x, y);
	}

	/**
     * 对当前章节分页，返回包含 startPos 的页码和该页的起始位置
     *
     */
	public int[] paginate(int startPos) {
			// Lays out the whole chapter from offset 0 into pageCache and returns {page number,
			// page start} for the page containing startPos, with page numbers starting at 1. An
			// empty chapter returns {1, 0}. It also records the chapter's page count in pageInfo.
			String strParagraph = "";

			scanPos = pageStartPos = 0;
			pageCache.clear();

			int lines;
			int spacing;

			byte[] paraBuf;
			
			int pos;
			int resultLines = 1;
			int resultPos = 0;
			int pages = 0;

			while (scanPos < fileLength) {
				Vector<String> pageLines = new Vector<String>();
				// Lines allowed on this page. The count shrinks as each paragraph adds one extra
				// lineSpacing below its last line, matching the gap drawLines leaves after lines
				// ending in @.
				lines   = contentHeight / (fontSize + lineSpacing);
				pageStartPos = scanPos;
				spacing = 0;
				while (pageLines.size() < lines && scanPos < fileLength) {
					paraBuf = readLineBytes(scanPos);
					scanPos += paraBuf.length;
					try {
						strParagraph = new String(paraBuf, charset);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// 替换换行符，方便显示
					strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

					// 段落所占行数
					while (strParagraph.length() > 0) {
						// breakText gives how many characters fit in contentWidth; each such run
						// becomes one line.
						pos = textPaint.breakText(strParagraph, true, contentWidth, null);
						pageLines.add(strParagraph.substring(0, pos));
						strParagraph = strParagraph.substring(pos);
						if (pageLines.size() >= lines) {
							break;
						}
					}
					// The @ marker on the last line added tells drawLines to leave the paragraph
					// gap after it.
					int lastIndex = pageLines.size() - 1;
					pageLines.set(lastIndex, pageLines.get(lastIndex) + "@");

					// When a full page cuts a paragraph off, the encoded length of its unread
					// remainder is taken back off scanPos, so the next page starts with that
					// remainder.
					if (strParagraph.length() != 0) {
						try {
							scanPos -= strParagraph.getBytes(charset).length;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					// 每行间距
					spacing     += lineSpacing;
					// Example: contentHeight 1000, font 40 and spacing 16 allow 17 lines; after
					// four paragraphs the spacing is 64, and (1000 - 64) / 56 = 16.
					lines       = (contentHeight - spacing) / (fontSize + lineSpacing);
				}
				pageCache.addPage(pageLines, pageStartPos, scanPos);
				pages += 1;
				// Ranges share end points, so an offset on a boundary matches both pages and the
				// later one wins: with pages 0 to 500 and 500 to 1000, startPos 500 gives {2,
				// 500}.
				if (pageStartPos <= startPos && startPos <= scanPos) {
					resultLines = pages;
					resultPos = pageStartPos;
				}
			}
			// 更新最大页码
    		pageInfo.setChapterPages(currentChapter, pages);

    		return new int[] {resultLines, resultPos};
	}


	/**
	 * Trimmed title of the current 1-based chapter, or an empty string.
	 */
	String getCurrentChapterTitle() {
			if (currentChapter > 0 && (chapters == null || currentChapter <= chapters.size())) {
				return StringUtils.trim(chapters.get(currentChapter - 1).title);
			}
			return "";
	}

        /**
         * 设置字体大小
         *
         * @param fontSize
         *            字体大小
         */
	public void setFontSize(int fontSize) {
		// Resets the spacing to the default rule, remeasures the indent and repaginates from the
		// current page start, as setLineSpacingRatio does.
		Timber.d("fontSize=" + fontSize);
		this.fontSize = fontSize;
		this.lineSpacing    = (this.fontSize / 5) * 2;
		textPaint.setTextSize(this.fontSize);
		computeTextOffset();

		linesPerPage        = contentHeight / (this.fontSize + lineSpacing);
		curEndPos = curBeginPos;
		int[] data = paginate(curEndPos);

		curEndPos = data[1];
		pageInfo.setPage(data[0]);
		nextPage();
		// nextPage counted one page on; the page shown is the one found above
		pageInfo.setPage(data[0]);
	}

	public Vector<String> layoutNextPages() {
			// Lays out from curEndPos to the end of the chapter, moving curBeginPos and curEndPos
			// itself and counting pageInfo forward from 0 for each page. It ends on the last page
			// and returns that page's lines, which lets prevPage open a previous chapter at its
			// end.
			String strParagraph = "";

			// pageCache is cleared too, so with curEndPos at 0 the cache ends up holding the whole
			// chapter.
			pageInfo.setPage(0);
			pageCache.clear();

			while (curEndPos < fileLength) {
				Vector<String> pageLines = new Vector<String>();
				linesPerPage = contentHeight / (fontSize + lineSpacing);
				curBeginPos = curEndPos;
				int spacing = 0;
				while (pageLines.size() < linesPerPage && curEndPos < fileLength) {
					byte[] paraBuf = readLineBytes(curEndPos);
					curEndPos += paraBuf.length;
					try {
						strParagraph = new String(paraBuf, charset);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// 替换换行符，方便显示
					strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

					// 段落所占行数
					while (strParagraph.length() > 0) {
						int nSize = textPaint.breakText(strParagraph, true, contentWidth, null);
						pageLines.add(strParagraph.substring(0, nSize));
						strParagraph = strParagraph.substring(nSize);
						if (pageLines.size() >= linesPerPage) {
							break;
						}
					}
					int lastIndex = pageLines.size() - 1;
					pageLines.set(lastIndex, pageLines.get(lastIndex) + "@");

					if (strParagraph.length() != 0) {
						try {
							curEndPos -= (strParagraph).getBytes(charset).length;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					// 每行间距
					spacing += lineSpacing;
					linesPerPage = (contentHeight - spacing) / (fontSize + lineSpacing);
				}
				pageCache.addPage(pageLines, curBeginPos, curEndPos);
				pageInfo.moveToNext();
			}
			// The progress saved here points at the chapter's last page.
			ChapterIndexStore.getInstance().saveProgress(bookId, currentChapter, curBeginPos, curEndPos, getCurrentChapterTitle());
			return pageCache.getLastPage().lines;
	}

	/**
         * 设置电池电量
         *
         * @param level
         */
	public void setBatteryLevel(int level) {
			// The battery view is rebuilt rather than updated, so the theme's drawable is picked
			// up as well.
			batteryLevel = level;
			initBatteryView();
	}

	public boolean hasNextPage() {
			// True while a later chapter exists or unread bytes remain after curEndPos in this
			// chapter.
			return (currentChapter < chapters.size() ||
                    curEndPos < fileLength) || (currentChapter < chapters.size()
                    && pageInfo.hasNextPage());
	}

	public boolean hasPrevPage() {
			// Chapter 1 can go back unless the book information page is already showing.
			return currentChapter > 1 || (currentChapter == 1 && !pageInfo.isBookInfoPage());
	}

        /**
         * 载入下一页
         *
         */
	public PageLoadResult nextPage() {
			// Turns forward one page, opening the next chapter when the current one is used up;
			// listener must be set whenever a chapter opens or the book ends.
			int[] startPos = new int[2];
			PageLoadResult result;
			if (!hasNextPage()) {
				result = PageLoadResult.NO_NEXT_PAGE;
				// Each refused turn at the last chapter calls onBookEnd.
				if (!(chapters == null || chapters.size() <= 0)) {
					if (currentChapter >= chapters.size()) {
						listener.onBookEnd();
					}
				}
				return result;
			}
			// Saved so that cancelPage can undo this turn.
			tempChapter = currentChapter;
			tempBeginPos = curBeginPos;
			tempEndPos = curEndPos;
			boolean chapterChanged = false;
			// 判断是否大于最后一页
			if (curEndPos >= fileLength) {
				// 是否处于信息页阶段
				if (pageInfo.isInExtraPage()) {
					// While pageInfo is on an extra page past the text, only pageInfo moves; the
					// flag skips reloading lines.
					chapterChanged = true;
				} else {
					currentChapter++;
					startPos[0] = 0;
					startPos[1] = 0;
					int result2 = openChapter(currentChapter, startPos);
					// On failure, the chapter number and both offsets go back to the saved values.
					if (result2 == 0) {
						notifyChapterLoadFailed(currentChapter);
						currentChapter--;
						curBeginPos = tempBeginPos;
						curEndPos = tempEndPos;
						result = PageLoadResult.NEXT_CHAPTER_LOAD_FAILURE;
						return result;
					} else {
						// The page number is reset to 0 before the moveToNext below.
						pageInfo.setPage(0);
						notifyChapterChanged(currentChapter);
						listener.onPageLoaded();
					}
				}
			} else {
				// Within a chapter, the next page starts where the current one ended;
				// loadNextPageLines then fetches it.
				curBeginPos = curEndPos;
			}
			if (!chapterChanged) {
				// A book information page has no lines to load.
				if (!pageInfo.isBookInfoPage()) {
					pageLines = loadNextPageLines();
				}
			}
			pageInfo.moveToNext();
			notifyPageChanged(currentChapter, pageInfo.getPageIndex());
			result = PageLoadResult.LOAD_SUCCESS;

			return result;
	}

	/**
         * 载入上一页
         *
         */

	public PageLoadResult prevPage() {
                // Turns back one page, opening the previous chapter at its last page when the
                // current chapter's start is showing.
                int[] startPos = new int[2];
                PageLoadResult result;
		// 判断是否能够向前翻页
				if (!hasPrevPage()) {
					result = PageLoadResult.NO_PRE_PAGE;
					return result;
				}
		tempChapter = currentChapter;
		tempBeginPos = curBeginPos;
		tempEndPos = curEndPos;
        // 判断是否小于第一页
		if (currentChapter != 1 && curBeginPos <= 0) {
                // Only chapters after the first are left this way; chapter 1 at offset 0 takes the
                // branch below.
                currentChapter--;

                startPos[0] = 0;
                startPos[1] = 0;
                int result2 = openChapter(currentChapter, startPos);
				if (result2 == 0) {
					notifyChapterLoadFailed(currentChapter);
					currentChapter++;
					result = PageLoadResult.PRE_CHAPTER_LOAD_FAILURE;
				} else {
					// Read before layoutNextPages moves pageInfo, then used to jump to pageInfo's
					// target page once the chapter is laid out.
					boolean fFormer = pageInfo.hasTargetPage();
					pageLines = layoutNextPages();
					if (fFormer) {
						pageInfo.setPage(pageInfo.getTargetPage());
					}
					notifyChapterChanged(currentChapter);
					notifyPageChanged(currentChapter, pageInfo.getPageIndex());
					result = PageLoadResult.LOAD_SUCCESS;
				}
                return result;
		} else {
				// On ad and tail pages the text cursors stay put, and only pageInfo steps back.
				if (!(pageInfo.isAdPage() || pageInfo.isTailPage())) {
					retreatEndPos();
					pageLines = loadNextPageLines();
				}
		}
			pageInfo.moveToPrevious();
			notifyPageChanged(currentChapter, pageInfo.getPageIndex());
			result = PageLoadResult.LOAD_SUCCESS;
			return result;
	}

	public void cancelPage() {
	    	Timber.v("uxuxux cancelPage currentChapter" + currentChapter + " tempChapter " + tempChapter + " curBeginPos " + curBeginPos + " curEndPos " + curEndPos + " tempBeginPos " + tempBeginPos);
			// Decides whether the abandoned turn went forward: into a later chapter, or within the
			// same chapter while pageInfo says forward and the start did not pass the saved one.
			boolean fNext = currentChapter > tempChapter;
			if (!fNext && currentChapter == tempChapter && pageInfo.isForward() && curBeginPos <= tempBeginPos) {
				fNext = true;
			}
			currentChapter = tempChapter;
			curBeginPos = tempBeginPos;
			// Begin and end are made equal, so openChapter snaps to the saved page and
			// loadNextPageLines fetches it again.
			curEndPos = curBeginPos;
			pageLines.clear();
			int result = openChapter(currentChapter, new int[] { curBeginPos, curEndPos });
			if (result == 0) {
				notifyChapterLoadFailed(currentChapter);
			} else {
				pageLines = loadNextPageLines();
				// Cancelling a forward turn returns pageInfo to its target page.
				if (fNext) {
					pageInfo.setPage(pageInfo.getTargetPage());
				}
			}
	}

    public int[] getPagePosition() {
    		// Chapter number, page begin offset and page end offset, in that order.
    		return new int[] { currentChapter, curBeginPos, curEndPos };
    }


    public String getFirstLine() {
    		// Lines that end a paragraph keep their trailing @.
    		if (pageLines != null && pageLines.size() > 0) {
    			return pageLines.get(0);
			}
    		return "";
    }

    public void reloadPage() {
    		// Repaginates at the current settings and reloads from the current page start, the
    		// same steps setFontSize takes after resizing.
    		curEndPos = curBeginPos;
			int[] data = paginate(curEndPos);
			curEndPos = data[1];
			pageInfo.setPage(data[0]);
			nextPage();
			// nextPage counted one page on; the page shown is the one found above
			pageInfo.setPage(data[0]);
	}
    public void initBatteryView(){
			// Inflated without a parent, so it is measured and laid out by hand; theme indices
			// below 4 use one progress drawable and the rest use another.
			batteryProgress = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_battery_progress, null);
			batteryProgress.setProgressDrawable(ContextCompat.getDrawable(context,
							ChapterIndexStore.getInstance().getThemeIndex() < 4?R.drawable.seekbar_battery_bg:R.drawable.seekbar_battery_night_bg));
			batteryProgress.setProgress(batteryLevel);
			// Fixed at 26 by 14 dp, matching the 26 dp gap that drawFooter leaves before the time.
			batteryProgress.measure(View.MeasureSpec.makeMeasureSpec(ScreenBrightnessUtils.dpToPxInt(26), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(ScreenBrightnessUtils.dpToPxInt(14), View.MeasureSpec.EXACTLY));
			batteryProgress.layout(0,0,batteryProgress.getMeasuredWidth(),batteryProgress.getMeasuredHeight());

	}
    public void recycle(){
		// Releases the background bitmap and closes the chapter file; drawing afterwards falls
		// back to the theme colour.
		if(background != null && !background.isRecycled()){
			background.recycle();
			background = null;
			Timber.i("mBookPageBg recycle");
		}
		if (bookFile != null) {
			try {
					bookFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Carries the canvas and the current y between the segments pageInfo asks for, so each segment
	 * draws below the previous one.
	 */
	class PageDrawer implements PageInfo.DrawCallback {

        		public PageDrawer(Canvas canvas, int y) {
        			this.canvas = canvas;
        			this.y = y;
				}

				Canvas canvas;
				int y;
				@Override
				public void onDraw(int state) {
					// 0 draws the header and text lines, 1 a listener body aligned to the bottom,
					// 2 the header with a listener body below it, and 3 the book information page.
					switch (state) {
						case 0:
							y = drawLines(canvas, y);
							break;
						case 1:
							y = drawBottomAlignedBody(canvas, y);
							break;
						case 2:
							y = drawTopBody(canvas, y);
							break;
						case 3:
							// The book information page has no text position, so both offsets and
							// the lines are cleared.
							curBeginPos = curEndPos = 0;
							pageLines = new Vector<String>();
							bookInfo.draw(canvas, y, contentHeight);
					}
				}
			}
}
