// Stand-in for com.umeng.commonsdk.UMConfigure of the Umeng common SDK, which no registry serves.
// Not rebuilt: there is no analytics service to set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
