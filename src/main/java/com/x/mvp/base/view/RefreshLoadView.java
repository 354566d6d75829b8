package com.x.mvp.base.view;

import in.srain.cube.views.ptr.PtrHandler;

/** A pull-to-refresh view that can load its data. */
public interface RefreshLoadView extends PtrHandler {
    void loadData();
}
