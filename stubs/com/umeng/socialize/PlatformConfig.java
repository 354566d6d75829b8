// Stand-in for com.umeng.socialize.PlatformConfig of the Umeng share SDK, which no registry serves.
// Not rebuilt: the platforms' keys are not needed by the stand-in share and sign-in.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
