// Stand-in for com.flyco.tablayout.listener.CustomTabEntity of FlycoTabLayout, which no registry
// serves: one tab of a CommonTabLayout (title, icon when selected, icon otherwise; 0 = no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
