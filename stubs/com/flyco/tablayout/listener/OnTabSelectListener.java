// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener of FlycoTabLayout, which no registry
// serves: told when the user taps another tab, or the tab already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
