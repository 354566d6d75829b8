// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA of the Umeng share SDK, which no registry serves:
// the platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
