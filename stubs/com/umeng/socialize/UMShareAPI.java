// Stand-in for com.umeng.socialize.UMShareAPI of the Umeng share SDK, which no registry serves.
// Not rebuilt: signing in with a platform reports at once (on the main thread) a plain profile of
// that platform, under the keys the app reads.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String id = platform.name().toLowerCase();
        final Map<String, String> profile = new HashMap<>();
        profile.put("openid", "openid_" + id);
        profile.put("unionid", "unionid_" + id);
        profile.put("name", id + " user");
        profile.put("gender", "男");
        profile.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
        });
    }

    /** Results of the platforms' own screens: there are none to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
