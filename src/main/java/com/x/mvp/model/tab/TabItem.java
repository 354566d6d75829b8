/*
 * Immutable tab entry that hands its title and two icon values to the tab layout through the
 * CustomTabEntity getters.
 */
package com.x.mvp.model.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/** One tab: title, icon when not selected, icon when selected. */
public class TabItem implements CustomTabEntity {
    private final String title;
    private final int unselectedIcon;
    private final int selectedIcon;

    /**
     * Arguments come unselected first, then selected, while the getters list selected first; keep
     * that order when calling.
     */
    public TabItem(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
