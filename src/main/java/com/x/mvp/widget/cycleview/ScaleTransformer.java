/*
 * Page transformer that shrinks pages as they leave the centre: offset 0 is full size, and offset
 * ±1 or beyond is 90% width and 80% height.
 */
package com.x.mvp.widget.cycleview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page side scale transformer
 */
public class ScaleTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View page, float position) {
        if(position>=-1.0f&&position<=0){
            // At position -0.5 scaleX is 0.95 and scaleY is 0.9; the next branch mirrors this for
            // positive offsets.
            page.setScaleX(1+0.1f*position);
            page.setScaleY(1+0.2f*position);
        }else if(position>0&&position<=1.0f){
            page.setScaleX(1-0.1f*position);
            page.setScaleY(1-0.2f*position);
        }else {
            page.setScaleX(0.9f);
            page.setScaleY(0.8f);
        }
    }
}
