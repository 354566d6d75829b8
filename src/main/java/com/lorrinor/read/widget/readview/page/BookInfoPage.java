/*
 * Draws the title page shown before chapter 1: the book's title and author, each centred across
 * the page width, with null text drawn as empty. Sizes come from the width; colors come from
 * setColors.
 */
package com.lorrinor.read.widget.readview.page;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The page in front of chapter 1: the book's title and author, centred.
 */
public class BookInfoPage {
    private final String title;
    private final String author;
    private final int width;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint authorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BookInfoPage(String title, String author, int width, int height) {
        this.title = title == null ? "" : title;
        this.author = author == null ? "" : author;
        this.width = width;
        // Text scales with the page width: at 1080 pixels, the title is about 77 pixels and the
        // author 45.
        titlePaint.setTextSize(width / 14f);
        titlePaint.setFakeBoldText(true);
        authorPaint.setTextSize(width / 24f);
    }

    public void setColors(int textColor, int footerColor) {
        titlePaint.setColor(textColor);
        authorPaint.setColor(footerColor);
    }

    public void draw(Canvas canvas, int y, int height) {
        // The title baseline sits a third of the way down the area, and the author's baseline two
        // title sizes below it. With y 0 and height 1800, these are 600 and about 754. Each line
        // is centred by its measured width.
        float titleY = y + height / 3f;
        canvas.drawText(title, (width - titlePaint.measureText(title)) / 2, titleY, titlePaint);
        canvas.drawText(author, (width - authorPaint.measureText(author)) / 2,
                titleY + titlePaint.getTextSize() * 2, authorPaint);
    }
}
