/*
 * Drawable that dims its bounds with black at alpha 187 and clears a hole, rounded with radius 5
 * for shape 1 or square for shape 2, so content beneath shows through. setHole must be called
 * before the first draw with non-empty bounds.
 */
package com.x.mvp.widget.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MaskDrawable extends Drawable {
	int shape=1;
	Rect hole;
	RectF holeF;
	Paint paint;
	
	public MaskDrawable(){
		paint=new Paint();
		paint.setARGB(187, 0, 0, 0);
		paint.setStyle(Paint.Style.FILL);
	}
	public void setHole(Rect hole){
		this.hole=hole;
		holeF=new RectF(hole);
	}
	@Override
	public void draw(Canvas canvas) {
		
		// Bitmap.createBitmap rejects a zero width or height, so empty bounds return before
		// allocating; an empty hole also draws nothing.
		if(this.getBounds().width()==0 || this.getBounds().height()==0 || hole.height()==0 ||
				hole.width()==0)return;
		// Separate bitmap so CLEAR clears only the dim layer, not the target canvas.
		Bitmap result=Bitmap.createBitmap(this.getBounds().width(), this.getBounds().height(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas=new Canvas(result);
		
		mCanvas.drawRect(this.getBounds(),paint);

		// cut the hole out of the dimmed layer
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		switch(shape){
		case 1:
			mCanvas.drawRoundRect(holeF, 5f, 5f, paint);
			break;
		case 2:
			mCanvas.drawRect(hole,paint);
			break;
		}
		// Cleared so the next draw's dim fill is not painted in CLEAR mode.
		paint.setXfermode(null);

		canvas.drawBitmap(result, 0, 0, null);

	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

}
