// Stand-in for com.umeng.socialize.media.UMWeb of the Umeng share SDK, which no registry serves:
// a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url, String title, String description, UMImage thumb) {
    }
}
