/*
 * Hosts the book reader: it takes a book and start chapter from the launch intent, or a local file
 * opened by URI, hands them to the presenter, builds a ReadView and reacts to its page callbacks.
 * The chapters list is one instance shared with the ReadView, and chapterIndex is a 1-based
 * position into it. The chapterLoading flag gates loadChapter so that only one chapter hand-off
 * reaches the view until a jump, list update or failure clears it. onCreate must call
 * loadBookFromIntent before initViews, because view setup reads the presenter's book and the
 * receiver filter those calls fill. The activity also drives the menu panels, font, flip and
 * spacing settings, night mode and screen brightness, and onDestroy puts the system brightness
 * state back.
 */
package com.lorrinor.read.ui.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.widget.GuideView;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.ReaderTheme;
import com.lorrinor.read.manager.EventPoster.ColorEvent;
import com.lorrinor.read.manager.EventPoster.ExitEvent;
import com.lorrinor.read.ui.download.ChapterDownloadActivity;
import com.lorrinor.read.ui.setup.FeedbackActivity;
import com.lorrinor.read.utils.EventStatUtils;
import com.lorrinor.read.utils.FileUtils;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.PreferenceHelper;
import com.lorrinor.read.utils.ScreenBrightnessUtils;
import com.lorrinor.read.utils.ServerTrackUtils;
import com.lorrinor.read.widget.readview.PageListener;
import com.lorrinor.read.widget.readview.ReadFrameLayout;
import com.lorrinor.read.widget.readview.aim.ReadView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadActivity extends ActivityView<ReadPresenter> {


    @BindView(R.id.tvBookReadToc)
    TextView mTvBookReadToc ;

    @BindView(R.id.mLlBookReadBottom)
    LinearLayout mLlBookReadBottom;

   @BindView(R.id.mLlBookReadTop)
    LinearLayout mLlBookReadTop;

    @BindView(R.id.mRlBookReadRoot)
    RelativeLayout mRlBookReadRoot;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.tvBookReadSettings)
    TextView mTvBookReadSettings;

    @BindView(R.id.mTvBookReadDownload)
    TextView mTvBookReadDownload;

    @BindView(R.id.mTvDownloadProgress)
    TextView mTvDownloadProgress;

    @BindView(R.id.tvBookReadError)
    TextView tvBookReadError;

    @BindView(R.id.tvBookSource)
    TextView tvBookSource;

    @BindView(R.id.rl_read_aa_set)
    LinearLayout rlReadAaSet;

    @BindView(R.id.brightnessBar)
    SeekBar brightnessBar;

    @BindView(R.id.autoRead)
    TextView autoRead;

    @BindView(R.id.animPYCb)
    CheckBox animPYCb;

    @BindView(R.id.animFZCb)
    CheckBox animFZCb;

    @BindView(R.id.textSize)
    TextView textSize;

    @BindView(R.id.h1)
    CheckBox h1;

    @BindView(R.id.h2)
    CheckBox h2;

    @BindView(R.id.h3)
    CheckBox h3;

    @BindView(R.id.h4)
    CheckBox h4;

    @BindView(R.id.bgContainter)
    LinearLayout bgContainter;

    @BindView(R.id.defaultSize)
    TextView defaultSize;

    @BindView(R.id.aaMinor)
    TextView aaMinor;

    @BindView(R.id.aaPlus)
    TextView aaPlus;

    @BindView(R.id.feedback)
    TextView feedback;

    @BindView(R.id.rl_read_brightness)
    LinearLayout rlReadBrightness;

    @BindView(R.id.settingNight)
    CheckBox settingNight;

    /**
     * Not bound from the layout. onCreate builds it from guide_layout with a fixed show key.
     */
    GuideView guideView;

    @BindView(R.id.expressAdContainerStart)
    FrameLayout expressAdContainerStart;

    @BindView(R.id.expressAdContainerEnd)
    FrameLayout expressAdContainerEnd;

    @BindView(R.id.expressAdContainerEndS)
    FrameLayout expressAdContainerEndS;

    @BindView(R.id.menuContainer)
    LinearLayout menuContainer;

    /**
     * The android.R.id.content root, assigned in initViews. enterFullScreen, hideMenu, showMenu
     * and showViews all dereference it, so none of them may run before initViews.
     */
    private View contentView;

    /**
     * Null-checked before each use. When set, it turns transparent in full screen and takes
     * menuBgColor while the menu is shown.
     */
    View backgroundView;

    int menuBgColor;

    /**
     * Created in initReadView. Key handlers, the menu actions and the receivers call it directly;
     * TimeBatteryReceiver is the only code here that checks it for null.
     */
    protected ReadView readView;

    LoadingDialog loadingDialog;

    @BindView(R.id.mainLayout)
    DrawerLayout mainLayout;

    /**
     * Placed into side_menu_container in onCreate and given the chapter list each time the table
     * of contents is opened.
     */
    ChapterFragment chapterFragment;





    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;

    @BindView(R.id.readFrameLayout)
    ReadFrameLayout readFrameLayout;





    /**
     * Each start overload ends in the four-argument form. The extras "recommendBooksBean" and
     * "recommendCHAPTER" are read back by loadBookFromIntent and onNewIntent, and a chapter of 0
     * means no explicit start chapter.
     */
    public static void start(Context context, BookDetail recommendBooksBean) {
        start(context, recommendBooksBean.buildBean(), false, 0);
    }

    public static void start(Context context, BookListsBean recommendBooksBean) {
        start(context, recommendBooksBean, false, 0);
    }

    public static void start(Context context, BookListsBean recommendBooksBean, int recommendCHAPTER) {
        start(context, recommendBooksBean, false, recommendCHAPTER);
    }

    public static void start(Context context, BookListsBean recommendBooksBean, boolean isFromSD, int recommendCHAPTER) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra("recommendBooksBean", recommendBooksBean).putExtra("isFromSD", isFromSD).putExtra("recommendCHAPTER", recommendCHAPTER));
    }

    /**
     * Builds the same extras as start with isFromSD false and chapter 0, but returns the intent
     * for the caller to launch.
     */
    public static Intent createIntent(Context context, BookListsBean recommendBooksBean) {
        return new Intent(context, ReadActivity.class).putExtra("recommendBooksBean", recommendBooksBean).putExtra("isFromSD", false).putExtra("recommendCHAPTER", 0);
    }


    /**
     * API levels 12 to 18 get plain full screen with a hidden navigation bar. API 19 and later
     * also get IMMERSIVE_STICKY, so swiped-in bars appear only briefly. Level 11 and below is left
     * unchanged.
     */
    protected void applyImmersiveFlags() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Sets FLAG_FULLSCREEN by reading, modifying and writing back the window attributes, which
     * keeps the other flags intact, and zeroes the content padding.
     */
    protected void enterFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        contentView.setPadding(0, 0, 0, 0);
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(0);
        }
    }



    /**
     * Clears only the fullscreen flag; the content padding zeroed by enterFullScreen stays at
     * zero.
     */
    protected void exitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(menuBgColor);
        }
    }






    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy. Only a change
     * that leaves the network available does anything; losing the connection is ignored.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {



        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                presenter.ensureTimerRunning();
            }



        }
    }

    NetBroadcastReceiver netReceiver;



    @Override
    protected void initInject() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_book;
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive flags are applied right after the base onCreate has set up the window and
        // content.
        applyImmersiveFlags();
        timber.log.Timber.d("onCreate");

        // Registration lets the @Subscribe methods exSuccess, afterLogin and gotoChapter receive
        // bus events; onDestroy unregisters.
        com.hwangjr.rxbus.RxBus.get().register(this);

        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);

        guideView= new GuideView.Builder(this)
                .setLayoutId(R.layout.guide_layout)
                .setButtonId(R.id.btn)
                .setShowKey("read_V1.1.1")
                .build();

        chapterFragment = new ChapterFragment();

        // Locked closed so a swipe cannot open the drawer. It opens only from the
        // table-of-contents button; the open callback unlocks it so it can be swiped shut, and the
        // close callback locks it again.
        mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mainLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.side_menu_container,chapterFragment).commit();



        // Must precede initViews: initViews reads the presenter's book id, and initReadView
        // registers timeReceiver with the intentFilter actions added here.
        loadBookFromIntent();

        initViews();


    }



    /**
     * Hides the top bar, bottom bar and settings panel together, then returns to full screen with
     * dimmed system bars.
     */
    private synchronized void hideMenu() {
        hideViews(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet);
        enterFullScreen();
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * chapterLoading is cleared first because loadChapter drops requests while it is set; without
     * this the jump would be ignored.
     */
    void jumpToChapter(int pos) {
        chapterIndex = pos;
        chapterLoading = false;
        refreshChapter();
    }

    /**
     * Acts only while the activity is not in the foreground, since resumed is false from onPause
     * until the next onResume.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void exSuccess(ExitEvent book) {
        if (!resumed) {
            readView.handleExitEvent();
        }
    }



    /**
     * Clamps chapterIndex to the new size, e.g. index 12 with a 10-chapter list becomes 10. The
     * list is refilled in place, so the ReadView holding the same instance sees the new chapters.
     */
    public void updateChapters(List<ChapterList.BookChapter> list){
        if (list != null && chapterIndex > list.size()) {
            chapterIndex = list.size();
        }
        chapterLoading = false;
        chapters.clear();
        chapters.addAll(list);
        refreshChapter();
    }
    /**
     * The theme's text color is passed for both color arguments of setTextColor.
     */
    public void applyTheme(int index) {
        readView.setTheme(index);
        readView.setTextColor(ReaderTheme.getTextColor(index), ReaderTheme.getTextColor(index));

    }

    /**
     * Back opens the add-to-shelf dialog instead of finishing. Volume keys turn pages and are
     * consumed, so the media volume does not change while reading.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                presenter.showAddShelfDialog();
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                readView.prevPage();
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                readView.nextPage();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @OnClick({R.id.ivBack, R.id.feedback, R.id.tvBookReadSettings, R.id.tvBookSource, R.id.tvBookReadToc, R.id.tvBookReadError})
    void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.tvBookSource:
                openBookSource();
                break;
            case R.id.tvBookReadToc:
                mainLayout.openDrawer(Gravity.LEFT);
                // The fragment gets the book id, the presenter's chapter list and the current
                // index, and the menu is hidden behind the drawer.
                chapterFragment.showChapters(presenter.getBook()._id,presenter.chapterList, chapterIndex);
                hideMenu();
                break;
                // Opening settings goes through showViews, which hides the top and bottom bars
                // first.
                case R.id.tvBookReadSettings:
                showViews(rlReadAaSet);
                break;
            case R.id.tvBookReadError:
                presenter.showReportDialog();
                break;
        }
    }


    void openBookSource() {
        presenter.loadChapterSource();
    }

    /**
     * Null arrays and null entries are skipped, so callers may pass views that are not bound.
     */
    protected void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * All three panels are hidden first, so the requested ones replace whatever was open; e.g.
     * settings replaces the top and bottom bars.
     */
    void showViews(View... views) {
        hideViews(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet);
        showViewsVisible(views);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    }

    protected void showViewsVisible(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    protected boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("after_login")})
    public void afterLogin(UserInfo info) {
        presenter.ensureTimerRunning();
    }

    /**
     * Shows only the top and bottom bars; the settings panel stays as it was.
     */
    private synchronized void showMenu() {
        showViewsVisible(mLlBookReadBottom, mLlBookReadTop);
        exitFullScreen();
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }



    /**
     * If any of the three panels is visible, all are hidden. With the settings panel open, a
     * center tap closes it rather than opening the bars.
     */
    private synchronized void toggleMenu() {
        if (!isVisible(mLlBookReadTop) && !isVisible(mLlBookReadBottom)&&!isVisible(rlReadAaSet)) {
            showMenu();
        } else {
            hideMenu();
        }
    }


    /**
     * The event's color field carries the target chapter. Negative values become 0 and values
     * above the list size become the size, e.g. 15 with 10 chapters becomes 10. Then the jump runs
     * and the drawer closes.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("GO_TO_NEW_CHAPTER")})
    public void gotoChapter(ColorEvent event) {
        if(chapters != null || chapters.size() > 0) {
            chapterIndex = event.color < 0 ? 0 : event.color;
            chapterIndex = chapterIndex > chapters.size() ? chapters.size() : chapterIndex;
            jumpToChapter(chapterIndex);
            mainLayout.closeDrawer(Gravity.LEFT);
        }

    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        unregisterReceiver(netReceiver);

        // timeReceiver is registered only in initReadView, and unregistering a receiver that was
        // never registered throws IllegalArgumentException, hence the catch.
        try {
            unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            timber.log.Timber.d("Receiver not registered");
        }
        ReadActivity.this.getContentResolver().unregisterContentObserver(brightnessObserver);
        // Restores the system auto-brightness mode recorded in setupBrightness, since the reader
        // may have switched it.
        if (autoBrightness) {
            ScreenBrightnessUtils.startAutoBrightness(ReadActivity.this);
        } else {
            ScreenBrightnessUtils.stopAutoBrightness(ReadActivity.this);
        }
        ReadActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Puts back the brightness captured at the first onResume.
        ScreenBrightnessUtils.setBrightness(originalBrightness, getBaseContext());
        super.onDestroy();
    }

    /**
     * 24-hour hours and minutes, shown on the page by TimeBatteryReceiver.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private TimeBatteryReceiver timeReceiver = new TimeBatteryReceiver();
    /**
     * Start of the current reading interval in milliseconds. Each report resets it, so the
     * reported durations do not overlap.
     */
    long startTime = 0;

    /**
     * Gets the battery and time-tick actions in loadBookFromIntent before initReadView registers
     * timeReceiver with it.
     */
    private IntentFilter intentFilter = new IntentFilter();


    /**
     * A 1-based position, as the chapters.get(chapterIndex - 1) lookups show. loadBookFromIntent
     * replaces the initial 1 with the intent extra, which defaults to 0.
     */
    private int chapterIndex = 1;

    /**
     * Set when a chapter is handed to the ReadView. loadChapter ignores further calls until
     * jumpToChapter, updateChapters, onNewIntent or onLoadChapterFailure clears it.
     */
    private boolean chapterLoading = false;
    /**
     * The system auto-brightness state when setupBrightness ran, restored in onDestroy.
     */
    private boolean autoBrightness = false;
    /**
     * Passed to the ReadView constructor and always modified in place, so the view and this
     * activity share one list.
     */
    private List<ChapterList.BookChapter> chapters = new ArrayList<>();


    /**
     * Makes the four spacing checkboxes behave as one radio group: all are cleared, then the
     * tapped one is checked.
     */
    void selectLineSpacing(CheckBox cb) {
        h1.setChecked(false);
        h2.setChecked(false);
        h3.setChecked(false);
        h4.setChecked(false);
        cb.setChecked(true);
    }



    /**
     * Replaces every child of the background container with the given views, in list order.
     */
    public void setBackgroundViews(List<View> views) {
        bgContainter.removeAllViews();
        for (View v : views) {
            bgContainter.addView(v);
        }
    }

    /**
     * A null or empty message leaves the previous label text in place.
     */
    public void setSource(String sourceMessage){
        if (!TextUtils.isEmpty(sourceMessage)) {
            mTvDownloadProgress.setText("来源于：" + sourceMessage);
        }
    }



    public void setLetterSpacing(float size) {
        readView.setLetterSpacing(size);
    }

    /**
     * The spacing boxes map to 0.5, 0.6, 0.7 and 0.8 in order from h1 to h4.
     */
    @OnClick({R.id.h1, R.id.h2, R.id.h3, R.id.h4})
    void configH(View v) {
        switch (v.getId()) {
            case R.id.h1:
                selectLineSpacing(h1);
                setLetterSpacing(0.5f);
                break;
            case R.id.h2:
                selectLineSpacing(h2);
                setLetterSpacing(0.6f);
                break;
            case R.id.h3:
                selectLineSpacing(h3);
                setLetterSpacing(0.7f);
                break;
            case R.id.h4:
                selectLineSpacing(h4);
                setLetterSpacing(0.8f);
                break;


        }
    }

    @OnClick(R.id.tvBookReadDownload)
    public void downloadBook() {
        ChapterDownloadActivity.start(ReadActivity.this, presenter.getBook());

    }

    /**
     * Switches the view to mode 3, hides the menu and keeps the screen on; onDestroy clears that
     * flag.
     */
    @OnClick(R.id.autoRead)
    void autoRead() {
        readView.setAim(3);
        hideMenu();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventStatUtils.reportAutoRead(this,"自动阅读");
    }



    /**
     * The two checkboxes act as a radio pair. The chosen mode (2 or 0) is stored in
     * ChapterIndexStore, which initReadView reads on the next start, and is applied to the view at
     * once.
     */
    @OnClick({R.id.animPYCb, R.id.animFZCb})
    void changeFlip(View v) {
        switch (v.getId()) {
            case R.id.animPYCb:
                animPYCb.setChecked(true);
                animFZCb.setChecked(false);
                ChapterIndexStore.getInstance().setFlipMode(2);
                readView.setAim(2);
                break;
            case R.id.animFZCb:
                animPYCb.setChecked(false);
                animFZCb.setChecked(true);
                ChapterIndexStore.getInstance().setFlipMode(0);
                readView.setAim(0);
                break;
        }
    }

    /**
     * Works from the size stored for this book. E.g. stored 8 and minus gives 7, clamped to 8;
     * stored 40 and plus stays 40. The default button sets 20 without clamping. The dp value is
     * stored and shown in the label, and the view gets it converted to pixels.
     */
    @OnClick({R.id.aaMinor, R.id.aaPlus, R.id.defaultSize})
    void changeFontSize(View v) {
        int size =  ChapterIndexStore.getInstance().getFontSize(presenter.getBookId());
        if (v.getId() == R.id.defaultSize) {
            size = 20;
        } else {
            if (v.getId() == R.id.aaMinor) {
                size--;
            } else {
                size++;
            }
            if (size < 8) {
                size = 8;
            }
            if (size > 40) {
                size = 40;
            }
        }
        ChapterIndexStore.getInstance().setFontSize(presenter.getBookId(), size);
        readView.setFontSize(ScreenBrightnessUtils.dpToPx(size));
        textSize.setText(size + "");
    }



    /**
     * contentView must be set before enterFullScreen pads it, and initReadView must run before
     * setupNightSwitch. initReadView sets the night checkbox before the listener exists, so that
     * initial setChecked does not trigger applyTheme again.
     */
    void initViews() {
        contentView = (ViewGroup) findViewById(android.R.id.content);
        menuBgColor = ContextCompat.getColor(this, R.color.reader_menu_bg_color);
        enterFullScreen();
        initReadView();
        setupBrightness();
        setupNightSwitch();

        int size =  ChapterIndexStore.getInstance().getFontSize(presenter.getBookId());
        textSize.setText(size + "");


    }


    /**
     * Ignores broadcasts until readView exists. The battery extra is passed as 100 minus the
     * level, e.g. level 70 gives 30. TIME_TICK arrives once a minute and is shown as HH:mm.
     */
    class TimeBatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (readView == null) {
                return;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing level extra reads as 0.
                int level = intent.getIntExtra("level", 0);
                readView.setBattery(100 - level);
            } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                readView.setTime(timeFormat.format(new Date()));
            }

        }
    }

    /**
     * Protected so a subclass can supply a different dialog. showLoading creates it lazily once
     * and reuses it.
     */
    protected LoadingDialog createLoadingDialog() {
        return LoadingDialog.create(this, true, null);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading, since the dialog may never have been created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private class ReadViewCallback implements PageListener {

        /**
         * Resumes ads and reports the time since startTime for the book, the chapter at
         * chapterIndex and the user id. The id is an empty string when there is no API object or
         * no logged-in user. startTime then moves to now to open the next interval.
         */
        @Override
        public void onReadingReport() {
            presenter.resumeAds();
            long readTime = System.currentTimeMillis();
            EventStatUtils.reportReadBook(ReadActivity.this,presenter.getBook().title,readTime - startTime);
            ApiFacade apiFacade = presenter.bookApi;
            String userInfo = "";
            if(apiFacade!=null){
                UserInfo.User user = apiFacade.getCurrentUser();
                if(user != null){
                    userInfo = user.id;
                }
            }

            ServerTrackUtils.reportReadBook(ReadActivity.this,presenter.getBook().title,chapters.get(chapterIndex - 1).title,readTime - startTime,userInfo);
            startTime = readTime;
        }

        @Override
        public void onShowAgreement() {
            AgreementActivity.start(ReadActivity.this);
        }


        @Override
        public void onLinkClick(String chapter) {
            presenter.openInBrowser(ReadActivity.this,chapter);
        }


        /**
         * Sends the same final reading report as onReadingReport, then opens the book-end screen
         * and finishes this activity.
         */
        @Override
        public void onBookEnd() {
            long readTime = System.currentTimeMillis();
            ApiFacade apiFacade = presenter.bookApi;
            String userInfo = "";
            if(apiFacade!=null){
                UserInfo.User user = apiFacade.getCurrentUser();
                if(user != null){
                    userInfo = user.id;
                }
            }

            ServerTrackUtils.reportReadBook(ReadActivity.this,presenter.getBook().title,chapters.get(chapterIndex - 1).title,readTime - startTime,userInfo);
            startTime = readTime;
            BookEndActivity.start(ReadActivity.this, presenter.getBookId());
            ReadActivity.this.finish();
        }


        @Override
        public void onPageLoaded() {
        }

        /**
         * Ad drawing is left to the presenter on the canvas the view supplies; the two-argument
         * form also passes a chapter number.
         */
        @Override
        public void onDrawCanvas(Canvas canvas) {
            presenter.drawAd(canvas);
        }

        @Override
        public void onDrawCanvas(Canvas canvas, int chapter) {
            presenter.drawAdAt(canvas,chapter);
        }

        /**
         * Books of type 1 preload three chapters ahead and others one. Offline, the preload count
         * is 0 and the loop starts at position, so it covers only the current chapter and requests
         * nothing. Online it covers position - 1 through position + preloadNum, capped at the list
         * size. Indices of 0 or less, the current chapter and chapters already cached are skipped.
         * E.g. type 1, position 5, 20 chapters: it may request 4, 6, 7 and 8.
         */
        @Override
        public void onChapterChanged(int position) {
            timber.log.Timber.i("onChapterChanged:" + position);
            chapterIndex = position;
            int preloadNum = presenter.getBook().type != 1 ? 1 : 3;
            // without network nothing is preloaded
            if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
                preloadNum = 0;
            }
            int preStart = chapterIndex;
            if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
                preStart = position;
            } else {
                preStart = position - 1;
            }
            for (int i = preStart; i <= position + preloadNum && i <= chapters.size(); i++) {
                if (i <= 0 || i == position || CacheManager.getInstance().getChapterFile(presenter.getBookId(), i) != null) {
                    continue;
                } else {
                    presenter.loadChapter(chapters.get(i - 1).link, i);
                }
            }

            // Source label priority: the presenter's source name, then the book's sourceName, then
            // the current chapter's sourceName.
            if(!TextUtils.isEmpty(presenter.getSourceName())){
                mTvDownloadProgress.setText("来源于：" + presenter.getSourceName());

            } else if(!TextUtils.isEmpty(presenter.getBook().sourceName)) {
                mTvDownloadProgress.setText("来源于：" + presenter.getBook().sourceName);

            }else{
                mTvDownloadProgress.setText("来源于：" + chapters.get(position - 1).sourceName);

            }
            // The listener captures this position and checks it against the list again at click
            // time, since the list may have changed by then.
            mTvDownloadProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapters != null && position <= chapters.size() && position > 0) {
                        presenter.openInBrowser(ReadActivity.this, chapters.get(position - 1).link);
                    }
                }
            });

            // Dismisses the loading dialog shown by initReadView once a chapter is on screen.
            hideLoading();


        }

        @Override
        public void onPageChanged(int chapterIndex, int charIndex) {
            timber.log.Timber.i("onPageChanged:" + chapterIndex + "-" + charIndex);
        }

        /**
         * Clears the loading guard and requests the same chapter link again when the index is in
         * range; each failure triggers another request.
         */
        @Override
        public void onLoadChapterFailure(int chapterIndex) {
            timber.log.Timber.i("onLoadChapterFailure:" + chapterIndex);
            chapterLoading = false;
            if (chapterIndex > 0 && chapters != null && chapterIndex <= chapters.size()) {
                presenter.loadChapter(chapters.get(chapterIndex - 1).link, chapterIndex);
            }
        }

        @Override
        public void onCenterClick() {
            timber.log.Timber.i("onCenterClick");
            // A center tap toggles the menu; onFlip below hides it whenever a page turns.
            toggleMenu();
        }

        @Override
        public void onFlip() {
            hideMenu();
        }
    }

    public void loadBookFromIntent() {
        BookListsBean bookDetail = (BookListsBean) getIntent().getSerializableExtra("recommendBooksBean");
        presenter.setBook( bookDetail );
        chapterIndex = getIntent().getIntExtra("recommendCHAPTER", 0);
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            String url = getIntent().getDataString();
            String urlDecoder = Uri.decode(url.replace("file://", ""));
            String bookName;
            if (urlDecoder.lastIndexOf(".") > urlDecoder.lastIndexOf("/")) {
                bookName = urlDecoder.substring(urlDecoder.lastIndexOf("/") + 1, urlDecoder.lastIndexOf("."));
            } else {
                bookName = urlDecoder.substring(urlDecoder.lastIndexOf("/") + 1);
            }

            // the local book is read as chapter 1 of a book named after the file
            File file = FileUtils.getChapterFile(bookName, 1);

            File novelDir = new File(urlDecoder);

            // The file is copied into the chapter slot only when it lies outside the app's data
            // directory.
            if (!isInsideAppDataDir(novelDir)) {
                FileUtils.copyFile(novelDir, file);
            }
            BookListsBean recommendBooksBean = new BookListsBean();
            recommendBooksBean._id = bookName;
            recommendBooksBean.title = bookName;
            ChapterList local = new ChapterList();
            local.chapters = new ArrayList<>();
            local.chapters.add(new ChapterList.BookChapter());
            local.chapters.get(0).title = bookName;
            CacheManager.getInstance().saveChapterList(this, bookName, local);
            presenter.setBook(recommendBooksBean);
        }
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Updates the reading time, refreshes sources and loads book details, all under the book
        // id as it stands after any local-file override above.
        CollectionManager.getInstance().updateReadingTime(presenter.getBookId());
        presenter.refreshSources();
        presenter.loadBookDetail(presenter.getBookId());



    }

    /**
     * Canonical paths resolve "." and ".." and symlinks before the prefix test. Appending the
     * separator keeps a sibling such as dataDir + "2" from matching. An IOException counts as
     * inside, so the copy is skipped.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * setIntent makes getIntent return the new intent for loadBookFromIntent. A different or
     * missing book reloads everything: with an existing view the book is swapped in, otherwise the
     * full view setup runs. For the same book only the chapter changes, and an extra of 0 keeps
     * the current chapter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timber.log.Timber.d("onNewIntent");
        setIntent(intent);
        BookListsBean recommendBooksBean = (BookListsBean) getIntent().getSerializableExtra("recommendBooksBean");
        BookListsBean recommendBooksMessage = presenter.getBook();
        if (recommendBooksBean == null || recommendBooksMessage == null || !recommendBooksMessage._id.equals(recommendBooksBean._id)) {
            if(readView!=null){
                readView.setBook(recommendBooksBean);
                loadBookFromIntent();
            }else{
                loadBookFromIntent();
                initViews();
            }

        }else{
            presenter.setBook(recommendBooksBean);
            if (getIntent().getIntExtra("recommendCHAPTER", 0) == 0) {
            } else {
                chapterIndex = getIntent().getIntExtra("recommendCHAPTER", 0);
            }
            chapterLoading = false;
            refreshChapter();
            hideMenu();
        }
    }

    /**
     * Content, when given, is cached even if the guard rejects the hand-off. The first accepted
     * call initializes the view with the stored theme; later ones jump within it.
     */
    public synchronized void loadChapter(Chapter chapter, int chapterIndex) {
        if (chapter != null) {
            CacheManager.getInstance().saveChapterContent(presenter.getBookId(), chapterIndex, chapter);
        }
        if (!chapterLoading) {
            chapterLoading = true;
            this.chapterIndex = chapterIndex;
            if (!readView.initialized) {
                readView.initChapter(ChapterIndexStore.getInstance().getTheme(), this.chapterIndex);
            } else {
                readView.jumpToChapter(this.chapterIndex);
            }
        }
    }

    /**
     * An uncached chapter other than 0 is fetched through the presenter, but only when its index
     * is within the list; otherwise nothing happens. A cached chapter or index 0 goes straight to
     * loadChapter with no content.
     */
    public void refreshChapter() {
        if (CacheManager.getInstance().getChapterFile(presenter.getBookId(),chapterIndex)==null&&chapterIndex!=0){
            if (chapters != null && chapterIndex <= chapters.size() && chapterIndex > 0) {
                presenter.loadChapter(chapters.get(chapterIndex - 1).link, chapterIndex);
            }
        }else {
            loadChapter(null,chapterIndex);
        }
    }

    @Override
    public void onPause() {
        // Lets exSuccess act only while the activity is in the background.
        resumed = false;
        super.onPause();

    }



    /**
     * Checked stores isNight true and applies theme 6; unchecked stores false and restores the
     * saved theme. The label text swaps between the two states.
     */
    void setupNightSwitch() {
        settingNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceHelper.getInstance().putBoolean("isNight", true);
                    applyTheme(6);
                    settingNight.setText("日视");

                } else {
                    PreferenceHelper.getInstance().putBoolean("isNight", false);
                    applyTheme(ChapterIndexStore.getInstance().getTheme());
                    settingNight.setText("夜视");

                }

            }
        });
    }

    /**
     * Fires when the system brightness setting changes and syncs the bar, unless system auto
     * brightness is on. The Handler binds to the main looper because the field initializes while
     * the activity is constructed.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!com.lorrinor.read.utils.ScreenBrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                brightnessBar.setProgress(com.lorrinor.read.utils.ScreenBrightnessUtils.getBrightnessProgress());
            }
        }
    };


    /**
     * Only user drags change brightness, so programmatic setProgress calls from the observer and
     * setup are not written back. Nothing is applied while the stored auto flag is set.
     */
    private class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == brightnessBar.getId() && fromUser) {
                if (!com.lorrinor.read.manager.ChapterIndexStore.getInstance().isAutoBrightness()) {
                    ScreenBrightnessUtils.setBrightness(progress, getBaseContext());
                    com.lorrinor.read.manager.ChapterIndexStore.getInstance().setBrightness(progress);
                }
            }
        }

        /**
         * On API 23 and later, writing the brightness setting needs the WRITE_SETTINGS grant, so
         * touching the bar without it opens the settings screen.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //判断当前是否有写入系统设置的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(ReadActivity.this)) {
                //请求改变系统设置的权限
                com.lorrinor.read.utils.ScreenBrightnessUtils.openSettings(ReadActivity.this, "android.settings.action.MANAGE_WRITE_SETTINGS");
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    boolean resumed = false;

    /**
     * -1 marks not yet captured. onResume captures it once, so later resumes after the reader
     * changed brightness do not overwrite the value onDestroy restores.
     */
    private int originalBrightness = -1;

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
        if (originalBrightness < 0) {
            originalBrightness = getScreenBrightness();
        }
    }

    /**
     * Returns 0 when the setting cannot be found.
     */
    private int getScreenBrightness() {
        int nowBrightnessValue = 0;
        try {
            nowBrightnessValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * The bar runs 0 to 100. The system auto mode is recorded before any change so onDestroy can
     * restore it, and the observer is registered before the stored preference is applied.
     */
    void setupBrightness() {
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener());
        autoBrightness = ScreenBrightnessUtils.isAutoBrightness(this);
        ReadActivity.this.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        if (!com.lorrinor.read.manager.ChapterIndexStore.getInstance().isAutoBrightness()) {
            brightnessBar.setProgress(com.lorrinor.read.manager.ChapterIndexStore.getInstance().getBrightness());
            disableAutoBrightness();
        } else {
            brightnessBar.setProgress(ScreenBrightnessUtils.getBrightnessProgress());
            enableAutoBrightness();
        }
    }

    /**
     * The bar is disabled while auto brightness is on, so it cannot fight the system.
     */
    private void enableAutoBrightness() {
        com.lorrinor.read.manager.ChapterIndexStore.getInstance().setAutoBrightness(true);
        com.lorrinor.read.utils.ScreenBrightnessUtils.startAutoBrightness(ReadActivity.this);
        brightnessBar.setEnabled(false);
    }

    private void disableAutoBrightness() {
        com.lorrinor.read.manager.ChapterIndexStore.getInstance().setAutoBrightness(false);
        com.lorrinor.read.utils.ScreenBrightnessUtils.stopAutoBrightness(ReadActivity.this);
        // System brightness runs 0 to 255 and is scaled to the bar's 0 to 100, e.g. 128 / 255 *
        // 100 = 50.19, truncated to 50.
        brightnessBar.setProgress((int) (com.lorrinor.read.utils.ScreenBrightnessUtils.getBrightness() / 255f * 100));
        brightnessBar.setEnabled(true);
    }

    private void initReadView() {

            // The loading dialog stays up until onChapterChanged hides it.
            showLoading();

            // The view gets the shared chapters list and this activity's callback, and the
            // presenter is attached to it.
            readView = new ReadView(this, presenter.getBook(), chapters, new ReadActivity.ReadViewCallback());
            presenter.attachView(readView);

        // Only stored modes 0 and 2 set the view and checkboxes; any other value leaves the view's
        // default mode and both boxes unchanged.
        switch (ChapterIndexStore.getInstance().getFlipMode()) {
            case 0:
                readView.setAim(0);
                animPYCb.setChecked(false);
                animFZCb.setChecked(true);
                break;
            case 2:
                readView.setAim(2);
                animPYCb.setChecked(true);
                animFZCb.setChecked(false);
                break;
        }
        readView.setFontSize(ScreenBrightnessUtils.dpToPx(ChapterIndexStore.getInstance().getFontSize(presenter.getBookId())));
        // A sticky ACTION_BATTERY_CHANGED is delivered as soon as this registration happens, so
        // the battery shows at once. The time appears at the next minute tick.
        registerReceiver(timeReceiver, intentFilter);
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
         readView.setTextColor(ContextCompat.getColor(ReadActivity.this, R.color.chapter_content_night), ContextCompat.getColor(ReadActivity.this, R.color.chapter_title_night));
        }
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            settingNight.setText("日视");
            settingNight.setChecked(true);
        } else {
            settingNight.setChecked(false);
            settingNight.setText("夜视");
        }
        applyTheme(ChapterIndexStore.getInstance().getTheme());
        // The container is cleared first so a second initViews from onNewIntent does not stack a
        // second view.
        flReadWidget.removeAllViews();
        flReadWidget.addView(readView);
        flReadWidget.bringToFront();

        readFrameLayout.setReadView(readView);

        // Starts the first reading interval measured by onReadingReport.
        startTime = System.currentTimeMillis();
    }

}
