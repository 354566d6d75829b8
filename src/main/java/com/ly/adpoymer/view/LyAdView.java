/*
 * A RelativeLayout that lays out and fills one native ad object. It picks an XML template by the
 * config's template type and reads ad content from one of three SDK object types, chosen by the
 * suffix string. The constructor stores its inputs and calls loadAd, which inflates the template
 * into this view, sizes its boxes, keeps the found child views in a holder stored as the tag, and
 * attaches listeners. render must come after that: it copies title, description and image URLs
 * from the ad object into fields, binds them into the holder's views and then reports the display
 * through the matching SDK call. When setiLike(true) was called and the config allows it, render
 * first goes through show, which toggles an extra window and posts a delayed message to handler.
 */
package com.ly.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ly.adpoymer.R;
import com.ly.adpoymer.c.b_2;
import com.ly.adpoymer.c.j;
import com.ly.adpoymer.c.n;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.model.ConfigResponseModel;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：聚合原生广告控件
 */
public class LyAdView extends RelativeLayout {

    /**
     * Touch coordinates passed unchanged to ee.a when render reports a display for zxr and bdzxr;
     * as float fields they read 0 until something assigns them.
     */
    float mPressX, mPressY, mUpX, mUpY;
    /**
     * Holders filled by loadAd; only the one matching nativeType is set, so render reads just that
     * one, with types 1–2, 3–4 and 6–7 each sharing a holder.
     */
    de oneHolder;
    dg threeHolder;
    dd fiveHolder;
    df onePicHolder;
    dc eightHolder;
    /**
     * Ad object whose runtime type must match suffix, since render and show cast it unchecked:
     * NativeADDataRef for zxr, com.baidu.a.a.g for bdzxr, TTFeedAd for ttzxr; any mismatch throws
     * ClassCastException.
     */
    Object mNativeEntry;
    Context context;
    /**
     * Written only by setiLike; together with mBean.isTcr() it decides whether render calls show.
     */
    private boolean iLike;
    /**
     * Root of the inflated template. inflate(layout, this) attaches the layout to this and returns
     * the given root, so the cast succeeds and this field refers to this LyAdView itself; the
     * default branch assigns this directly.
     */
    LyAdView view;
    private String mTitle;
    private String mDes;
    private String mImageUrl;
    private String mIconUrl;
    private String mLogoUrl;
    /**
     * Starts as an empty list; zxr and bdzxr replace it with the SDK's list, which may be null and
     * is checked in case 8 of render, while ttzxr appends to the list already held.
     */
    private List<String> mImgList = new ArrayList<String>();
    /**
     * Read once in the constructor and never changed, so the holder stored as tag by the first
     * loadAd always has the type a later loadAd casts it back to.
     */
    private int nativeType;
    NativeListener listener;
    ConfigResponseModel.Config mBean;
    /**
     * Built by one call to show and dismissed and cleared by the next, so successive calls
     * alternate between building and closing it.
     */
    dh popupWindow;
    String suffix;
    /**
     * Receives the empty message with what = 1 that show posts after mBean.getTct() milliseconds.
     */
    Handler handler = new cy(this);

    /**
     * Fields are stored before loadAd runs because loadAd reads nativeType, mBean and suffix;
     * suffix must be non-null, as loadAd and render call suffix.equals on it.
     */
    public LyAdView(Context context, ConfigResponseModel.Config mBean, String suffix, Object obj,
                    NativeListener listener) {
        super(context);
        this.context = context;
        this.suffix = suffix;
        this.mBean = mBean;
        this.listener = listener;
        mNativeEntry = obj;
        nativeType = mBean.getTemplateDrawType();
        loadAd();
    }

    /**
     * Picks a bundled drawable as background by suffix; any other suffix leaves the ImageView's
     * background unchanged.
     */
    private void LoadIcon(ImageView imageView) {
        if (suffix.equals("bdzxr")) {
            imageView.setBackgroundResource(R.drawable.mob_logo_2x);
        } else {
            if (suffix.equals("zxr")) {
                imageView.setBackgroundResource(R.drawable.gdt_logo);
            } else if (suffix.equals("ttzxr")) {
                imageView.setBackgroundResource(R.drawable.tt_logo);
            }
        }
    }

    /**
     * Toggles the extra window: an existing one is dismissed and dropped, otherwise a new one is
     * built with imageView1 from R.layout.layout as its content; the object is used only for click
     * handling.
     */
    private void show(final Object object) {
        int[] screenHW = j.a(context);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            popupWindow = new dh(context);
            // 加载弹出窗体的布局
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; imageView1 is then removed from this LinearLayout so it
            // has no parent when set as the window's content, since an Android view can belong to
            // only one parent.
            LinearLayout view = (LinearLayout) layoutInflater.inflate(
                    R.layout.layout, null);
            View imageView = view.findViewById(R.id.imageView1);
            view.removeView(imageView);
            // For ttzxr, clicks go through TTFeedAd.registerViewForInteraction with the inflated
            // layout as container and imageView1 as the clickable view; other suffixes get a cz
            // listener that carries the ad object.
            if (!suffix.equals("ttzxr")) {
                imageView.setOnClickListener(new cz(this, object));
            } else {
                ((TTFeedAd) object).registerViewForInteraction(view, imageView, new da(this));
            }
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setContentView(imageView);
            popupWindow.setWidth(screenHW[0]);
            // The delay argument of sendEmptyMessageDelayed is in milliseconds, so getTct() is
            // read as a millisecond value.
            handler.sendEmptyMessageDelayed(1, mBean.getTct());
        }
    }

    /**
     * Hands url and a db callback built from this view and the target ImageView to b_2.a().a;
     * nothing is set on imageView within this method itself.
     */
    public void LoadImage(String url, ImageView imageView) {
        b_2.a().a(url, new db(this, imageView));
    }

    public boolean isiLike() {
        return iLike;
    }

    /**
     * On the first call view is null, so it inflates the layout for nativeType into this, finds
     * the child views into a new holder, resizes them and stores the holder as tag; later calls
     * only read the holder back from the tag. Listeners are attached on every call.
     */
    public void loadAd() {
        int screenHW[] = j.a(context);
        switch (nativeType) {
            case 1:
            case 2:
                // Types 1 and 2 differ only in the layout file; both use the same ids and holder
                // type.
                if (view == null) {
                    if (nativeType == 1) {
                        view = (LyAdView) LayoutInflater.from(context).inflate(R.layout.pic_title_logo, this);
                    } else {
                        view = (LyAdView) LayoutInflater.from(context).inflate(R.layout.pic_two, this);
                    }
                    oneHolder = new de(this);
                    oneHolder.b = (ImageView) view.findViewById(R.id.img_icon_one);
                    oneHolder.a = (ImageView) view.findViewById(R.id.img_one);
                    oneHolder.c = (TextView) view.findViewById(R.id.txt_one);
                    oneHolder.d = (RelativeLayout) view.findViewById(R.id.rel_one);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            oneHolder.d.getLayoutParams();
                    RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams)
                            oneHolder.a.getLayoutParams();

                    // With a configured width, the box is 3/4 of it high and the image 9/16, each
                    // passed through n.a; multiplying before the integer division keeps precision,
                    // so width 320 gives 240 and 180.
                    if (mBean.getWidth() != 0){
                        layoutParams.width = n.a(context, mBean.getWidth());
                        layoutParams.height = n.a(context, (mBean.getWidth() * 3)/4);
                        paramsImage.width = n.a(context, mBean.getWidth());
                        paramsImage.height = n.a(context, (mBean.getWidth() * 9)/16);
                    }else{
                        // Without a configured width, sizes come straight from screenHW[0]: for
                        // 1080 the box is 1080 x 742 (11880/16 truncated) and the image 1080 x
                        // 607.
                        layoutParams.width = screenHW[0];
                        layoutParams.height = (screenHW[0] * 11)/16;
                        paramsImage.width = screenHW[0];
                        paramsImage.height = (screenHW[0] * 9)/16;
                    }
                    oneHolder.d.setLayoutParams(layoutParams);
                    oneHolder.a.setLayoutParams(paramsImage);

                    // Stored on this view so a repeated loadAd can recover the holder without
                    // searching the views again.
                    view.setTag(oneHolder);
                } else {
                    oneHolder = (de) view.getTag();
                }
                break;
            case 3:
            case 4:
                if (view == null) {
                    if (nativeType == 3) {
                        view = (LyAdView) LayoutInflater.from(context).inflate(R.layout.pic_three, this);
                    } else {
                        view = (LyAdView) LayoutInflater.from(context).inflate(R.layout.pic_four, this);
                    }
                    threeHolder = new dg(this);
                    threeHolder.c = (ImageView) view.findViewById(R.id.img_icon_three);
                    threeHolder.b = (ImageView) view.findViewById(R.id.img_three);
                    threeHolder.d = (TextView) view.findViewById(R.id.txt_three);
                    threeHolder.a = (RelativeLayout) view.findViewById(R.id.rel_three);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            threeHolder.a.getLayoutParams();
                    RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams)
                            threeHolder.b.getLayoutParams();

                    // Only the width decides the branch and the configured height is used as
                    // given, so width 100 with height 0 gives a zero-height box; the image is 3/2
                    // of the width, so 100 gives 150.
                    if (mBean.getWidth() != 0) {
                        layoutParams.width = n.a(context, mBean.getWidth());
                        layoutParams.height = n.a(context, mBean.getHeight());
                        paramsImage.width = n.a(context, (mBean.getWidth() * 3) / 2);
                        paramsImage.height = n.a(context, mBean.getHeight());
                    } else {
                        // For screenHW[0] = 1080: box 1080 x 270, image 360 x 240.
                        layoutParams.width = screenHW[0];
                        layoutParams.height = screenHW[0] / 4;
                        paramsImage.width = screenHW[0] / 3;
                        paramsImage.height = (screenHW[0] * 2) / 9;
                    }

                    threeHolder.a.setLayoutParams(layoutParams);
                    threeHolder.b.setLayoutParams(paramsImage);

                    view.setTag(threeHolder);
                } else {
                    threeHolder = (dg) view.getTag();
                }
                break;
            case 5:
                if (view == null) {
                    view = (LyAdView) LayoutInflater.from(context).inflate(R.layout.pic_five, this);
                    fiveHolder = new dd(this);
                    fiveHolder.a = (RelativeLayout) view.findViewById(R.id.rel_five);
                    fiveHolder.b = (ImageView) view.findViewById(R.id.img_five_da_icon);
                    fiveHolder.f = (TextView) view.findViewById(R.id.txt_five_title);
                    fiveHolder.e = (TextView) view.findViewById(R.id.txt_five);
                    fiveHolder.c = (ImageView) view.findViewById(R.id.img_five);
                    fiveHolder.d = (ImageView) view.findViewById(R.id.img_icon_five);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            fiveHolder.a.getLayoutParams();
                    RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams)
                            fiveHolder.c.getLayoutParams();

                    // The box takes the full configured height and the image 2/3 of it, so height
                    // 300 gives 200.
                    if (mBean.getWidth() != 0){
                        layoutParams.width = n.a(context, mBean.getWidth());
                        layoutParams.height = n.a(context, mBean.getHeight());
                        paramsImage.width = n.a(context, mBean.getWidth());
                        paramsImage.height = n.a(context, (mBean.getHeight() * 2)/3);
                    }else{
                        // For screenHW[0] = 1080: box 1080 x 810, image 1080 x 607.
                        layoutParams.width = screenHW[0];
                        layoutParams.height = (screenHW[0] * 3)/4;
                        paramsImage.width = screenHW[0];
                        paramsImage.height = (screenHW[0] * 9)/16;
                    }
                    fiveHolder.a.setLayoutParams(layoutParams);
                    fiveHolder.c.setLayoutParams(paramsImage);

                    view.setTag(fiveHolder);
                } else {
                    fiveHolder = (dd) view.getTag();
                }
                break;
            // Types 6 and 7 inflate the same layout into the same holder type and differ only in
            // how the image is sized.
            case 6:
                if (view == null) {
                    view = (LyAdView) LayoutInflater.from(context).inflate(
                            R.layout.transverse_one_pic, this);
                    onePicHolder = new df(this);
                    onePicHolder.a = (ImageView) view.findViewById(R.id.img_one_t);
                    onePicHolder.b = (ImageView) view.findViewById(R.id.img_icon);
                    RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams)
                            onePicHolder.a.getLayoutParams();

                    // Only the image is resized, at 9/16 of the configured or screenHW[0] width;
                    // 1080 gives 607.
                    if (mBean.getWidth() != 0){
                        paramsImage.width = n.a(context, mBean.getWidth());
                        paramsImage.height = n.a(context, (mBean.getWidth() * 9)/16);
                    }else{
                        paramsImage.width = screenHW[0];
                        paramsImage.height = (screenHW[0] * 9)/16;
                    }
                    onePicHolder.a.setLayoutParams(paramsImage);

                    view.setTag(onePicHolder);
                } else {
                    onePicHolder = (df) view.getTag();
                }
                break;
            case 7:
                if (view == null) {
                    view = (LyAdView) LayoutInflater.from(context).inflate(R.layout.transverse_one_pic, this);
                    onePicHolder = new df(this);
                    onePicHolder.a = (ImageView) view.findViewById(R.id.img_one_t);
                    onePicHolder.b = (ImageView) view.findViewById(R.id.img_icon);
                    RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams)
                            onePicHolder.a.getLayoutParams();

                    // Type 7 takes the configured height as given, or both entries of screenHW
                    // when no width is configured.
                    if (mBean.getWidth() != 0){
                        paramsImage.width = n.a(context, mBean.getWidth());
                        paramsImage.height = n.a(context, mBean.getHeight());
                    }else{
                        paramsImage.width = screenHW[0];
                        paramsImage.height = screenHW[1];
                    }
                    onePicHolder.a.setLayoutParams(paramsImage);

                    view.setTag(onePicHolder);
                } else {
                    onePicHolder = (df) view.getTag();
                }
                break;
            case 8:
                if (view == null) {
                    view = (LyAdView) LayoutInflater.from(context).inflate(
                            R.layout.pic_eight, this);
                    eightHolder = new dc(this);
                    eightHolder.a = (RelativeLayout) view.findViewById(R.id.rel_eight);
                    eightHolder.b = (ImageView) view.findViewById(R.id.img_eight_one);
                    eightHolder.c = (ImageView) view.findViewById(R.id.img_eight_two);
                    eightHolder.d = (ImageView) view.findViewById(R.id.img_eight_three);
                    eightHolder.g = (LinearLayout) view.findViewById(R.id.linder_eight);
                    eightHolder.f = (TextView) view.findViewById(R.id.txt_eight);
                    eightHolder.e = (ImageView) view.findViewById(R.id.img_icon_eight);
                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams)
                            eightHolder.a.getLayoutParams();
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)
                            eightHolder.g.getLayoutParams();

                    // The strip holding the three images is 2/3 of the configured height; by
                    // default, for 1080, the box is 1080 x 360 and the strip 1080 x 216.
                    if (mBean.getWidth() != 0){
                        relParams.width = n.a(context, mBean.getWidth());
                        relParams.height = n.a(context, mBean.getHeight());
                        linearParams.width = n.a(context, mBean.getWidth());
                        linearParams.height = n.a(context,(mBean.getHeight() * 2)/3);
                    }else{
                        relParams.width = screenHW[0];
                        relParams.height = screenHW[0] / 3;
                        linearParams.width = screenHW[0];
                        linearParams.height = screenHW[0] / 5;
                    }
                    eightHolder.a.setLayoutParams(relParams);
                    eightHolder.g.setLayoutParams(linearParams);

                    view.setTag(eightHolder);
                } else {
                    eightHolder = (dc) view.getTag();
                }
                break;
            // Any other type inflates nothing and builds no holder, and render's default case
            // binds nothing, so such a view stays empty apart from its listeners.
            default:
                view = this;
                break;
        }

        // Left out for ttzxr because render hands clicks for that suffix to
        // TTFeedAd.registerViewForInteraction.
        if (!suffix.equals("ttzxr")) {
            view.setOnClickListener(new cv(this));
        }
        // Attached for every suffix and every template type, including the default one.
        view.setOnTouchListener(new cw(this));
    }

    /**
     * Relies on loadAd having filled the holder for nativeType, which the constructor guarantees.
     * Order: optional show, copy fields from the ad object, bind them into views, then report the
     * display. An unknown suffix copies and reports nothing, so the views get null text and URLs.
     */
    public void render() {
        // Runs before any field is read, so show works from the raw ad object alone.
        if (isiLike() && mBean.isTcr()) {
            show(mNativeEntry);
        }

        if (suffix.equals("zxr")) {
            NativeADDataRef ref = (NativeADDataRef) mNativeEntry;
            mTitle = ref.getTitle();
            mDes = ref.getDesc();
            mImageUrl = ref.getImgUrl();
            mIconUrl = ref.getIconUrl();
            mLogoUrl = "/assets/gdt_logo.png";
            // May be null; case 8 below checks for that before indexing.
            mImgList = ref.getImgList();
        } else if (suffix.equals("bdzxr")) {
            com.baidu.a.a.g response = (com.baidu.a.a.g) mNativeEntry;
            mTitle = response.a();
            mDes = response.b();
            mImageUrl = response.d();
            mIconUrl = response.c();
            mLogoUrl = "/assets/mob_logo_2x.png";
            mImgList = response.i();
        } else if (suffix.equals("ttzxr")) {
            // Assumes at least one image and a non-null icon; the first image becomes mImageUrl.
            TTFeedAd ad = (TTFeedAd) mNativeEntry;
            mTitle = ad.getTitle();
            mDes = ad.getDescription();
            mImageUrl = ad.getImageList().get(0).getImageUrl();
            mIconUrl = ad.getIcon().getImageUrl();
            mLogoUrl = "/assets/tt_logo.png";
            // Appends each image URL, in the SDK's order, to mImgList.
            for (int i=0; i<ad.getImageList().size(); i++){
                mImgList.add(ad.getImageList().get(i).getImageUrl());
            }
        }
        switch (nativeType) {
            case 1:
            case 2:
                // The image URL goes through LoadImage, the logo is picked by suffix and the title
                // is set; types 1–4 show no description.
                LoadImage(mImageUrl, oneHolder.a);
                LoadIcon(oneHolder.b);
                oneHolder.c.setText(mTitle);
                break;
            case 3:
            case 4:
                LoadImage(mImageUrl, threeHolder.b);
                LoadIcon(threeHolder.c);
                threeHolder.d.setText(mTitle);
                break;
            // Type 5 also loads mIconUrl into its extra icon view.
            case 5:
                LoadImage(mImageUrl, fiveHolder.c);
                LoadImage(mIconUrl, fiveHolder.b);
                LoadIcon(fiveHolder.d);
                // For ttzxr txt_five gets the title and txt_five_title the description, the
                // reverse of the other suffixes.
                if (!suffix.equals("ttzxr")) {
                    fiveHolder.e.setText(mDes);
                    fiveHolder.f.setText(mTitle);
                } else {
                    fiveHolder.e.setText(mTitle);
                    fiveHolder.f.setText(mDes);
                }
                break;
            // Types 6 and 7 show only the image and the logo, with no text.
            case 6:
            case 7:
                LoadImage(mImageUrl, onePicHolder.a);
                LoadIcon(onePicHolder.b);
                break;
            case 8:
                // Fills three image slots from up to three URLs, repeating the last one: one URL
                // fills all three, two give first, second, second. More than three loads no
                // images, though logo and title are still set; a null or empty list sets nothing
                // at all.
                if (mImgList != null && mImgList.size() > 0) {
                    if (mImgList.size() == 1) {
                        LoadImage(mImgList.get(0), eightHolder.b);
                        LoadImage(mImgList.get(0), eightHolder.c);
                        LoadImage(mImgList.get(0), eightHolder.d);
                    } else if (mImgList.size() == 2) {
                        LoadImage(mImgList.get(0), eightHolder.b);
                        LoadImage(mImgList.get(1), eightHolder.c);
                        LoadImage(mImgList.get(1), eightHolder.d);
                    } else if (mImgList.size() == 3) {
                        LoadImage(mImgList.get(0), eightHolder.b);
                        LoadImage(mImgList.get(1), eightHolder.c);
                        LoadImage(mImgList.get(2), eightHolder.d);
                    }
                    LoadIcon(eightHolder.e);
                    eightHolder.f.setText(mTitle);
                }
                break;
            default:
                break;
        }

        // Comes last because the display report needs the bound view. For zxr and bdzxr the SDK
        // object is told the view was shown, ee.a gets 2 and 0 plus the four touch coordinates,
        // and listener.onAdDisplay fires, which throws if no listener was given.
        switch (suffix) {
            case "zxr":
                ((NativeADDataRef) mNativeEntry).onExposured(view);
                ee.a(context, mBean, 2, 0, mPressX, mPressY, mUpX, mUpY);
                listener.onAdDisplay();
                break;
            case "bdzxr":
                ((com.baidu.a.a.g) mNativeEntry).a(view);
                ee.a(context, mBean, 2, 0, mPressX, mPressY, mUpX, mUpY);
                listener.onAdDisplay();
                break;
            // For ttzxr neither ee.a nor onAdDisplay is called here; the whole view is registered
            // as both container and clickable view, with a cx callback.
            case "ttzxr":
                ((TTFeedAd) mNativeEntry).registerViewForInteraction(view, view,
                        new cx(this));
                break;
        }
    }

    /**
     * Read only at the start of render, so a change takes effect on the next render call.
     */
    public void setiLike(boolean iLike) {
        this.iLike = iLike;
    }

}
