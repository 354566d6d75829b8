// Stand-in for com.ly.adpoymer.manager.SpreadManager of the "adpoymer" ad SDK, which no registry
// serves. Not rebuilt: a splash request answers at once, on the main thread, that an ad was received,
// shown and closed, so the app goes on past its splash.
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.SpreadListener;

public class SpreadManager {
    private static SpreadManager instance;

    public static synchronized SpreadManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpreadManager();
        }
        return instance;
    }

    public void request(Context context, String adId, ViewGroup container, final SpreadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdReceived(adId);
            listener.onAdDisplay(adId);
            listener.onAdClose(adId);
        });
    }
}
