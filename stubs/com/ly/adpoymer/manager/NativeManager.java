// Stand-in for com.ly.adpoymer.manager.NativeManager of the "adpoymer" ad SDK, which no registry
// serves. Not rebuilt: a request answers at once (posted to the main thread) with `count` plain ad
// views, each a labelled box; NativeRender reports the view's ad as displayed to the listener of
// its request, NativeDestory forgets the view.
package com.ly.adpoymer.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ly.adpoymer.interfaces.NativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class NativeManager {
    private static NativeManager instance;

    private final Map<View, NativeListener> listeners = new WeakHashMap<>();

    public static synchronized NativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    public void requestAd(Context context, String adId, int count, final NativeListener listener) {
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView view = new TextView(context);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setBackgroundColor(Color.LTGRAY);
            view.setMinHeight(200);
            views.add(view);
            listeners.put(view, listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.OnAdViewReceived(views));
    }

    public void NativeRender(View view) {
        NativeListener listener = listeners.get(view);
        if (listener != null) {
            listener.onAdDisplay();
        }
    }

    public void NativeDestory(View view) {
        listeners.remove(view);
    }
}
