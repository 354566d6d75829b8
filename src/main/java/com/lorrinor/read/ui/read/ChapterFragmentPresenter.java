/*
 * Presenter for the chapter-list fragment. Paging and refresh are empty overrides, so it loads
 * nothing by itself, and a tapped row is only reported as an event.
 */
package com.lorrinor.read.ui.read;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.ApiFacade;
import com.lorrinor.read.manager.EventPoster;

public class ChapterFragmentPresenter extends RecyclerFragmentPresenter {
    ApiFacade service;

    ChapterFragmentPresenter(ApiFacade service) {
        this.service = service;
    }

    @Override
    public void loadMore(int pager) {
    }

    @Override
    public void refreshData() {
    }

    void recordChapterClick(int position) {
        // The event carries a 1-based chapter number, so the row at position 0 is posted as 1.
        EventPoster.postNewChapter(new EventPoster.ColorEvent(position + 1));
    }
}
