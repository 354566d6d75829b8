// Stand-in for com.flyco.tablayout.SegmentTabLayout of FlycoTabLayout, which no registry serves:
// a segmented control of titles, the selected segment filled, that reports taps to its
// OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends TabStrip {
    private static final int SELECTED_COLOR = Color.rgb(0xE6, 0x4A, 0x19);
    private String[] titles = new String[0];

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        this.titles = titles;
        setTabs(titles.length);
    }

    @Override
    void showTab(TextView tab, int position, boolean selected) {
        tab.setText(titles[position]);
        tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }
}
