/*
 * Connects ReadActivity's widget fields to views found under a source view by resource ID and
 * routes their clicks to onMenuClick, autoRead, downloadBook, configH, changeFlip and
 * changeFontSize on the activity. The constructor does all lookups and listener wiring at once,
 * keeping each clicked view in a private field. unbind reverses this: it nulls the activity's
 * fields, detaches those listeners and clears the target, so it may be called only once after
 * construction.
 */
package com.lorrinor.read.ui.read;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;
import com.lorrinor.read.widget.readview.ReadFrameLayout;

/**
 * T may be ReadActivity or a subclass, letting one binder serve any activity type that has these
 * fields and a layout with these IDs.
 */
public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets it to null and treats null as bindings already
     * cleared.
     */
    protected T target;

    /**
     * Each view that gets a click listener is also kept in one of these fields, so unbind can
     * detach the listener later; views bound only to a field are not kept here.
     */
    private View ivBackView;
    private View feedbackView;
    private View autoReadView;
    private View bookReadSettingsView;
    private View bookSourceView;
    private View bookReadDownloadView;
    private View bookReadTocView;
    private View bookReadErrorView;
    private View h1View;
    private View h2View;
    private View h3View;
    private View h4View;
    private View animPYCbView;
    private View animFZCbView;
    private View aaMinorView;
    private View aaPlusView;
    private View defaultSizeView;

    /**
     * source must contain every ID below: Utils.findRequiredView throws when an ID is missing, and
     * castView or findRequiredViewAsType throw when the view has another class, each error quoting
     * the description string given.
     */
    public ReadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up untyped first, because the same View object is then cast
        // into the activity field, remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onMenuClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onMenuClick receives clicks from feedback, mTvBookReadSettings,
                // tvBookSource, mTvBookReadDownload, mTvBookReadToc and tvBookReadError too, each
                // passing the clicked view as the argument.
                target.onMenuClick(p0);
            }
        });
        // Views that take no clicks are found and cast in one findRequiredViewAsType call and
        // stored only on the activity.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mainLayout'", DrawerLayout.class);
        target.menuContainer = Utils.findRequiredViewAsType(source, R.id.side_menu_container, "field 'menuContainer'", LinearLayout.class);
        target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
        // Three separate FrameLayouts are bound for expressAdContainerStart,
        // expressAdContainerEndS and expressAdContainerEnd; each needs its own ID in the layout.
        target.expressAdContainerStart = Utils.findRequiredViewAsType(source, R.id.expressAdContainerStart, "field 'expressAdContainerStart'", FrameLayout.class);
        target.expressAdContainerEndS= Utils.findRequiredViewAsType(source, R.id.expressAdContainerEndS, "field 'expressAdContainerEndS'", FrameLayout.class);
        target.expressAdContainerEnd = Utils.findRequiredViewAsType(source, R.id.expressAdContainerEnd, "field 'expressAdContainerEnd'", FrameLayout.class);
        target.mLlBookReadTop = Utils.findRequiredViewAsType(source, R.id.llBookReadTop, "field 'mLlBookReadTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onMenuClick'");
        target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // The description string names the field and method only for error messages; it plays no
        // part in finding the view.
        view = Utils.findRequiredView(source, R.id.autoRead, "field 'autoRead' and method 'autoRead'");
        target.autoRead = Utils.castView(view, R.id.autoRead, "field 'autoRead'", TextView.class);
        autoReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // autoRead takes no argument, so the clicked view is dropped.
                target.autoRead();
            }
        });
        // This binder attaches no listener to settingNight, unlike the h and anim CheckBoxes.
        target.settingNight = Utils.findRequiredViewAsType(source, R.id.settingNight, "field 'settingNight'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'onMenuClick'");
        target.mTvBookReadSettings = Utils.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'", TextView.class);
        bookReadSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBookSource, "field 'tvBookSource' and method 'onMenuClick'");
        target.tvBookSource = Utils.castView(view, R.id.tvBookSource, "field 'tvBookSource'", TextView.class);
        bookSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // The description lists two methods because this view's single listener calls both.
        view = Utils.findRequiredView(source, R.id.tvBookReadDownload, "field 'mTvBookReadDownload', method 'onMenuClick', and method 'downloadBook'");
        target.mTvBookReadDownload = Utils.castView(view, R.id.tvBookReadDownload, "field 'mTvBookReadDownload'", TextView.class);
        bookReadDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // onMenuClick runs before downloadBook on each click; if onMenuClick throws,
                // downloadBook is not reached.
                target.onMenuClick(p0);
                target.downloadBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onMenuClick'");
        target.mTvBookReadToc = Utils.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'", TextView.class);
        bookReadTocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        target.mLlBookReadBottom = Utils.findRequiredViewAsType(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'", LinearLayout.class);
        // mRlBookReadRoot is the only RelativeLayout bound.
        target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'", RelativeLayout.class);
        target.mTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tvDownloadProgress, "field 'mTvDownloadProgress'", TextView.class);
        // tvBookReadError also goes to onMenuClick, although it is found after the bottom bar and
        // progress fields rather than with the other menu items.
        view = Utils.findRequiredView(source, R.id.tvBookReadError, "field 'tvBookReadError' and method 'onMenuClick'");
        target.tvBookReadError = Utils.castView(view, R.id.tvBookReadError, "field 'tvBookReadError'", TextView.class);
        bookReadErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // rlReadAaSet and bgContainter must both be LinearLayout instances in the layout, or the
        // cast fails.
        target.rlReadAaSet = Utils.findRequiredViewAsType(source, R.id.rlReadAaSet, "field 'rlReadAaSet'", LinearLayout.class);
        target.bgContainter = Utils.findRequiredViewAsType(source, R.id.bgContainter, "field 'bgContainter'", LinearLayout.class);
        // h1 to h4 share configH, each passing its own CheckBox as the argument.
        view = Utils.findRequiredView(source, R.id.h1, "field 'h1' and method 'configH'");
        target.h1 = Utils.castView(view, R.id.h1, "field 'h1'", CheckBox.class);
        h1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.configH(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.h2, "field 'h2' and method 'configH'");
        target.h2 = Utils.castView(view, R.id.h2, "field 'h2'", CheckBox.class);
        h2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.configH(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.h3, "field 'h3' and method 'configH'");
        target.h3 = Utils.castView(view, R.id.h3, "field 'h3'", CheckBox.class);
        h3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.configH(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.h4, "field 'h4' and method 'configH'");
        target.h4 = Utils.castView(view, R.id.h4, "field 'h4'", CheckBox.class);
        h4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.configH(p0);
            }
        });
        // animPYCb and animFZCb likewise share changeFlip, passing the clicked CheckBox.
        view = Utils.findRequiredView(source, R.id.animPYCb, "field 'animPYCb' and method 'changeFlip'");
        target.animPYCb = Utils.castView(view, R.id.animPYCb, "field 'animPYCb'", CheckBox.class);
        animPYCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeFlip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.animFZCb, "field 'animFZCb' and method 'changeFlip'");
        target.animFZCb = Utils.castView(view, R.id.animFZCb, "field 'animFZCb'", CheckBox.class);
        animFZCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeFlip(p0);
            }
        });
        // aaMinor, aaPlus and defaultSize all route to changeFontSize with the clicked TextView;
        // textSize between them gets no listener.
        view = Utils.findRequiredView(source, R.id.aaMinor, "field 'aaMinor' and method 'changeFontSize'");
        target.aaMinor = Utils.castView(view, R.id.aaMinor, "field 'aaMinor'", TextView.class);
        aaMinorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeFontSize(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aaPlus, "field 'aaPlus' and method 'changeFontSize'");
        target.aaPlus = Utils.castView(view, R.id.aaPlus, "field 'aaPlus'", TextView.class);
        aaPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeFontSize(p0);
            }
        });
        target.textSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'textSize'", TextView.class);
        // defaultSize is cast to TextView, so the view behind R.id.defaultSize must be a TextView
        // or subclass, like aaMinor and aaPlus.
        view = Utils.findRequiredView(source, R.id.defaultSize, "field 'defaultSize' and method 'changeFontSize'");
        target.defaultSize = Utils.castView(view, R.id.defaultSize, "field 'defaultSize'", TextView.class);
        defaultSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeFontSize(p0);
            }
        });
        // Brightness widgets are bound as plain fields; this binder sets no listener on
        // brightnessBar.
        target.rlReadBrightness = Utils.findRequiredViewAsType(source, R.id.rlReadBrightness, "field 'rlReadBrightness'", LinearLayout.class);
        target.brightnessBar = Utils.findRequiredViewAsType(source, R.id.brightnessBar, "field 'brightnessBar'", SeekBar.class);
        // The field name differs from its ID here: readFrameLayout is bound from R.id.bg and must
        // be a ReadFrameLayout.
        target.readFrameLayout = Utils.findRequiredViewAsType(source, R.id.bg, "field 'readFrameLayout'", ReadFrameLayout.class);
    }

    /**
     * Called once when the bindings are no longer wanted; afterwards the activity's view fields
     * are null, so activity code reading them gets null.
     */
    @Override public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field drops the activity's references to its views, including those
        // found without listeners.
        target.mIvBack = null;
        target.mainLayout = null;
        target.menuContainer = null;
        target.flReadWidget = null;
        target.expressAdContainerStart = null;
        target.expressAdContainerEndS = null;
        target.expressAdContainerEnd = null;
        target.mLlBookReadTop = null;
        target.feedback = null;
        target.autoRead = null;
        target.settingNight = null;
        target.mTvBookReadSettings = null;
        target.tvBookSource = null;
        target.mTvBookReadDownload = null;
        target.mTvBookReadToc = null;
        target.mLlBookReadBottom = null;
        target.mRlBookReadRoot = null;
        target.mTvDownloadProgress = null;
        target.tvBookReadError = null;
        target.rlReadAaSet = null;
        target.bgContainter = null;
        target.h1 = null;
        target.h2 = null;
        target.h3 = null;
        target.h4 = null;
        target.animPYCb = null;
        target.animFZCb = null;
        target.aaMinor = null;
        target.aaPlus = null;
        target.textSize = null;
        target.defaultSize = null;
        target.rlReadBrightness = null;
        target.brightnessBar = null;
        target.readFrameLayout = null;

        // Each listener is removed before its reference is dropped, since the listener holds
        // target; leaving it would keep the activity reachable from the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        autoReadView.setOnClickListener(null);
        autoReadView = null;
        bookReadSettingsView.setOnClickListener(null);
        bookReadSettingsView = null;
        bookSourceView.setOnClickListener(null);
        bookSourceView = null;
        bookReadDownloadView.setOnClickListener(null);
        bookReadDownloadView = null;
        bookReadTocView.setOnClickListener(null);
        bookReadTocView = null;
        bookReadErrorView.setOnClickListener(null);
        bookReadErrorView = null;
        h1View.setOnClickListener(null);
        h1View = null;
        h2View.setOnClickListener(null);
        h2View = null;
        h3View.setOnClickListener(null);
        h3View = null;
        h4View.setOnClickListener(null);
        h4View = null;
        animPYCbView.setOnClickListener(null);
        animPYCbView = null;
        animFZCbView.setOnClickListener(null);
        animFZCbView = null;
        aaMinorView.setOnClickListener(null);
        aaMinorView = null;
        aaPlusView.setOnClickListener(null);
        aaPlusView = null;
        defaultSizeView.setOnClickListener(null);
        defaultSizeView = null;

        // Cleared last, and this is what makes the null check at the start of unbind fail on a
        // repeated call.
        this.target = null;
    }
}
