/*
 * Holds string ids for ads and for the book source. They start from built-in defaults and are
 * overridden once from the underscore-separated string that AdConfigUtils.getAdConfig returns.
 * Several getters return a field other than the one named like them, so the mapping noted below is
 * what callers actually get.
 */
package com.lorrinor.read.manager;

import android.content.Context;
import android.text.TextUtils;

import com.x.mvp.util.AdConfigUtils;
import com.lorrinor.read.XApplication;

public class ServerConfig {

    /**
     * book的default
     */
    String bookSourceId = "6950";
    /**
     * splash的default
     */
    String adId = "7751";
    /**
     * feed的default
     */
    String splashId = "6855";
    /**
     * banner的default
     */
    String feedId = "7100";
    /**
     * video的default
     */
    String bannerId = "7050";
    /**
     * root的default
     */
    String videoId = "7000";
    /**
     * aid
     */
    private String rootId = "2000";
    /**
     * hid
     */
    private String hostId = "1432";

    private static ServerConfig mInstance;

    private ServerConfig(){
        // private
    }

    /**
     * Loads the config only on the first call; later changes to the stored config are not seen by
     * this instance.
     */
    public static ServerConfig getInstance(){
        if (mInstance == null){
            mInstance = new ServerConfig();
            mInstance.loadConfig(XApplication.getInstance());
        }
        return mInstance;
    }

    /**
     * 读取广告id配置
     */
    private void loadConfig(Context context){
        // Positions map to fields: 0 rootId, 1 hostId, 2 bookSourceId, 3 both splashId and
        // bannerId, 4 feedId, 5 videoId. Parts beyond the sixth are ignored, and adId is never
        // overwritten. For example, "a_b_c" sets rootId a, hostId b and bookSourceId c and keeps
        // the rest at their defaults. "a__c" sets hostId to "" because split keeps inner empty
        // parts, while trailing empty parts are dropped.
        String str = AdConfigUtils.getAdConfig(context);
        if(!TextUtils.isEmpty(str)){
            String[] sparts = str.split("_");
            if(sparts != null && sparts.length > 0){
                for(int i = 0 ; i < sparts.length ; i++){
                    switch(i){
                        case 0 :
                            rootId = sparts[i];
                            break;
                        case 1 :
                            hostId = sparts[i];
                            break;
                        case 2 :
                            bookSourceId = sparts[i];
                            break;
                        case 3 :
                            splashId = sparts[i];
                            bannerId = sparts[i];
                            break;
                        case 4 :
                            feedId = sparts[i];
                            break;
                        case 5 :
                            videoId = sparts[i];
                            break;
                    }
                }
            }
        }
    }

    /**
     *
     * 广告平台ID
     * @return
     */
    public String getAdId() {
        // Getters and the fields they return: getAdId returns bookSourceId, getSplashId adId,
        // getFeedId splashId, getBannerId feedId, getVideoId bannerId, getRootId videoId and
        // getBookSourceId rootId. Only getHostId returns its own field.
        return bookSourceId;
    }

    /**
     *
     * 开屏广告ID
     * @return
     */
    public String getSplashId() {
        return adId;
    }

    /**
     *
     * 信息流广告ID
     * @return
     */
    public String getFeedId() {
        return splashId;
    }

    /**
     *
     * 横幅广告ID
     * @return
     */
    public String getBannerId() {
        return feedId;
    }

    /**
     *
     * 视屏广告ID
     * @return
     */
    public String getVideoId() {
        return bannerId;
    }

    /**
     *
     * 激励视频广告ID
     * @return
     */
    public String getRootId() {
        return videoId;
    }

    /**
     * 获取HID
     * @return
     */
    public String getHostId(){
        return hostId;
    }

    public String getBookSourceId(){
        return rootId;
    }

    // in-page ad slots of the reader (ReadAdManager): feed ads
    public String getZeroSlotAdId() { return getFeedId(); }
    /**
     * Each slot getter, including the zero slot above, goes through getFeedId, so all three return
     * the splashId field.
     */
    public String getOneSlotAdId() { return getFeedId(); }
    public String getThreeSlotAdId() { return getFeedId(); }
}
