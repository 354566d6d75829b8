// Stand-in for com.flyco.tablayout.CommonTabLayout of FlycoTabLayout, which no registry serves:
// a row of tabs, each showing its title under its icon (the selected icon on the selected tab),
// that reports taps to its OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        this.tabs = tabs;
        setTabs(tabs.size());
    }

    @Override
    void showTab(TextView tab, int position, boolean selected) {
        CustomTabEntity entity = tabs.get(position);
        tab.setText(entity.getTabTitle());
        tab.setTextColor(selected ? Color.rgb(0xE6, 0x4A, 0x19) : Color.GRAY);
        tab.setCompoundDrawablesWithIntrinsicBounds(0,
                selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
    }
}
