/*
 * Presenter for DownloadActivity whose paging and refresh hooks do nothing; the activity fills its
 * list from the download service.
 */
package com.lorrinor.read.ui.download;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;

class DownloadPresenter extends RecyclerActivityPresenter<DownloadActivity> {

    @Override
    public void loadMore(int page) {

    }

    @Override
    public void refreshData() {

    }
}
