// Stand-in for com.ly.adpoymer.interfaces.NativeListener of the "adpoymer" ad SDK, which no registry
// serves: the callbacks of a native (feed) ad request.
package com.ly.adpoymer.interfaces;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public interface NativeListener {
    void OnAdViewReceived(List<? extends View> views);

    void onAdReceived(ArrayList ads);

    void onAdFailed(String message);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);
}
