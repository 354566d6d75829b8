/*
 * Fills the book detail screen and sends user actions back to the injected BookDetialPresenter.
 * The public bind methods fill the header, the optional game banner and the "same category" and
 * "same author" rows. bindDetail also caches the cover, id, title and long intro so the
 * package-private getters can return them later; until it runs they return null. Tapping a related
 * book opens a new instance of this activity through start with that book's id. The activity
 * registers with RxBus in onCreate, unregisters in onDestroy, and builds its app bar fragment with
 * a share menu during onCreate.
 */
package com.lorrinor.read.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.jaeger.library.StatusBarUtil;
import com.qiyu.wang.readbook.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.util.BrowserUtils;
import com.x.mvp.util.ColorTextFormatter;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.download.DownloadMessageEvent;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.ui.download.ChapterDownloadActivity;
import com.lorrinor.read.utils.SharePopup;
import com.lorrinor.read.utils.TextFormatUtils;
import com.lorrinor.read.utils.ViewEventCallback;

import java.util.List;

public class BookDetialActivity extends ActivityView<BookDetialPresenter> {

    @BindView(com.ly.adpoymer.R.id.icon)
    ImageView icon;
    @BindView(R.id.icon_1)
    ImageView icon1;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.icon_2)
    ImageView icon2;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.bookDownload)
    TextView download;
    @BindView(R.id.icon_3)
    ImageView icon3;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(com.ly.adpoymer.R.id.title)
    TextView title;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.update_info)
    TextView updateInfo;
    @BindView(R.id.intro)
    TextView intro;

    /**
     * Not bound from the layout: initAppBar creates it and places it in the app bar container.
     */
    AppBarFragment appBar;

    @BindView(R.id.same_author)
    View sameAuthor;
    @BindView(R.id.same_tag)
    View sameTag;
    @BindView(R.id.same_tag_more)
    TextView sameTagMore;
    @BindView(R.id.last_update)
    TextView lastUpdate;
    @BindView(R.id.t1)
    View t1;
    @BindView(R.id.t2)
    View t2;
    @BindView(R.id.t3)
    View t3;
    @BindView(R.id.a_icon_1)
    ImageView aicon1;
    @BindView(R.id.a_title_1)
    TextView atitle1;
    @BindView(R.id.a1)
    View a1;
    @BindView(R.id.a_icon_2)
    ImageView aicon2;
    @BindView(R.id.a_title_2)
    TextView atitle2;
    @BindView(R.id.a2)
    View a2;
    @BindView(R.id.a_icon_3)
    ImageView aicon3;
    @BindView(R.id.a_title_3)
    TextView atitle3;
    @BindView(R.id.a3)
    View a3;
    @BindView(R.id.book_shelf)
    TextView bookShelf;
    @BindView(R.id.gameImage)
    ImageView gameImage;
    @BindView(R.id.linder_game)
    LinearLayout linder_game;
    ColorTextFormatter activeTextColors = new ColorTextFormatter("#e1544d", "#a1a1a1");
    ColorTextFormatter inactiveTextColors = new ColorTextFormatter("#a1a1a1", "#e1544d");

    /**
     * Cached by bindDetail from the last BookDetail shown and read back through the getters at the
     * bottom of the class.
     */
    private String cover;
    private String bookId;
    private String bookTitle;
    private String longIntro;

    /**
     * The book id travels in the intent extra keyed "id"; each call starts a new detail screen,
     * even for a related book opened from this one.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, BookDetialActivity.class).putExtra("id", id));
    }

    /**
     * bindCacheSize is the number of chapters already cached and is compared with
     * result.chaptersCount to pick the download label. For example, 0 gives "全部缓存", 50 of 120
     * gives "部分缓存", and 120 of 120 or more gives "已缓存".
     */
    public void bindDetail(BookDetail result, int bookCacheSize) {
        cover = result.cover;
        bookId = result._id;
        Glide.with(this).load(result.cover).apply(new RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade()).into(icon);
        bookTitle = result.title;
        title.setText(result.title);
        // isSerial equal to 1 shows "连载中" (ongoing); any other value shows "已完结" (finished).
        source.setText(result.isSerial == 1 ? "连载中" : "已完结");
        // With no category the tag and the same-category heading keep whatever text they already
        // had.
        if (result.cat != null) {
            tag.setText(result.cat.name);
            sameTagMore.setText(result.cat.name + "小说还有");
        }
        author.setText(result.author);
        updateInfo.setText(TextFormatUtils.formatCount(result.wordcount) + "万字");
        longIntro = result.longIntro;
        intro.setText(result.longIntro);
        lastUpdate.setText("更新至 " + result.lastChapter);
        // The shelf label reflects CollectionManager's membership at bind time; toggling later
        // goes through presenter.toggleShelf.
        updateShelfButton(CollectionManager.getInstance().containsBook(result._id));
        if (bookCacheSize == 0) {
            download.setText("全部缓存");
        } else if (bookCacheSize < result.chaptersCount) {
            download.setText("部分缓存");
        } else {
            download.setText("已缓存");
        }
    }


    /**
     * Only the first ad member is used, for both the image and the link. A null category or an
     * empty member list hides the whole banner row.
     */
    public void bindGameAd(final BookDetialCategory category) {
        if (null != category && category.adMembers.size() > 0) {
            linder_game.setVisibility(View.VISIBLE);
            Glide.with(this).load(category.adMembers.get(0).image)
                    .apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade())
                    .into(gameImage);
            gameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read from the captured category when the tap happens, not when
                    // the banner is bound.
                    BrowserUtils.openUrl(BookDetialActivity.this, category.adMembers.get(0).url);
                }
            });
        } else {
            linder_game.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to three slots (t1 to t3) from the list and shows the section. A null or empty list
     * hides the section instead. Entries after the third are ignored.
     */
    public void bindSameTag(final List<BookListsBean> list) {
        if (list != null && list.size() != 0) {
            // Each listener captures the list and checks its size before indexing, so tapping a
            // slot with no book does nothing. Taps are also dropped while isFastClick() returns
            // true.
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastClick()) {
                        start(BookDetialActivity.this, list.get(0)._id);
                    }
                }
            });

            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastClick() && list.size() > 1) {
                        start(BookDetialActivity.this, list.get(1)._id);
                    }
                }
            });

            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastClick() && list.size() > 2) {
                        start(BookDetialActivity.this, list.get(2)._id);
                    }
                }
            });

            int size = list.size();
            // The condition binds slot i while i is below size. For size 1, slot 0 is filled; then
            // i == 1 hides t2 and t3 and leaves the loop. For size 2, slots 0 and 1 are filled;
            // then i == 2 hides t3. For size 3 or more, all three slots are filled.
            for (int i = 0; i < 3; i++) {
                if (size >= 3 || i != size) {
                    switch (i) {
                        case 0:
                            Glide.with(this).load(list.get(i).cover).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(icon1);
                            title1.setText(list.get(i).title);
                            break;
                        case 1:
                            Glide.with(this).load(list.get(i).cover).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(icon2);
                            title2.setText(list.get(i).title);
                            break;
                        case 2:
                            Glide.with(this).load(list.get(i).cover).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(icon3);
                            title3.setText(list.get(i).title);
                            break;
                    }
                } else {
                    // INVISIBLE, rather than GONE, keeps the empty slots' space so the filled ones
                    // stay in place.
                    if (size == 1) {
                        t2.setVisibility(View.INVISIBLE);
                        t3.setVisibility(View.INVISIBLE);
                    }

                    if (size == 2) {
                        t3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
            sameTag.setVisibility(View.VISIBLE);
        } else {
            sameTag.setVisibility(View.GONE);
        }

    }

    /**
     * Same slot logic as bindSameTag, applied to the a1 to a3 slots of the same-author row. The
     * new screen is started from the clicked view's context.
     */
    public void bindSameAuthor(final List<BookListsBean> list) {
        if (list != null && list.size() != 0) {
            a1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastClick()) {
                        start(v.getContext(), list.get(0)._id);
                    }
                }
            });

            a2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastClick() && list.size() > 1) {
                        start(v.getContext(), list.get(1)._id);
                    }
                }
            });

            a3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastClick() && list.size() > 2) {
                        start(v.getContext(), list.get(2)._id);
                    }
                }
            });

            int size = list.size();
            for (int i = 0; i < 3; i++) {
                if (size >= 3 || i != size) {

                    switch (i) {
                        case 0:
                            Glide.with(this).load(list.get(i).cover).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(aicon1);
                            atitle1.setText(list.get(i).title);
                            break;
                        case 1:
                            Glide.with(this).load(list.get(i).cover).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(aicon2);
                            atitle2.setText(list.get(i).title);
                            break;
                        case 2:
                            Glide.with(this).load(list.get(i).cover).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(aicon3);
                            atitle3.setText(list.get(i).title);
                            break;
                    }

                } else {
                    if (size == 1) {
                        a2.setVisibility(View.INVISIBLE);
                        a3.setVisibility(View.INVISIBLE);
                    }

                    if (size == 2) {
                        a3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }

            sameAuthor.setVisibility(View.VISIBLE);
        } else {
            sameAuthor.setVisibility(View.GONE);
        }

    }

    /**
     * Label shows the action the next tap will perform: "移出书架" (remove from shelf) when the book
     * is already collected, "收入书架" (add to shelf) otherwise.
     */
    void updateShelfButton(boolean contains) {
        if (contains) {
            bookShelf.setText("移出书架");
        } else {
            bookShelf.setText("收入书架");
        }
    }

    @OnClick({R.id.read, R.id.author, R.id.tag, R.id.charpter, R.id.last_update, R.id.same_tag_more,
            R.id.same_author_more, R.id.bookDownload, R.id.book_shelf})
    void charpterInfo(View view) {
        switch (view.getId()) {
            case R.id.read:
                presenter.showDisclaimer();
                break;
            case R.id.author:
                presenter.openAuthor();
                break;
            case R.id.tag:
                presenter.openCategory();
                break;
            case R.id.charpter:
                presenter.openChapters();
                break;
            case R.id.last_update:
                // Unlike R.id.charpter, the last-update line asks the presenter for the chapter
                // list from the start.
                presenter.openChaptersFromStart();
                break;
            case R.id.same_tag_more:
                presenter.openCategory();
                break;
            case R.id.same_author_more:
                presenter.openAuthor();
                break;
            case R.id.bookDownload:
                // The download screen opens only after the presenter holds a loaded detail; before
                // that the tap is ignored.
                if (presenter.getBookDetail() != null) {
                    ChapterDownloadActivity.startFromDetail(this, presenter.getBookDetail());
                }
                break;
            case R.id.book_shelf:
                presenter.toggleShelf();
                break;
            default:
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadMessageEvent event) {
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_detial;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setTranslucentForImageView(this, 80, null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so @Subscribe methods receive
        // events only while the activity is alive.
        RxBus.get().register(this);
        initAppBar();

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity while
        // it is being torn down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the app bar before attaching it. The navigation icon finishes the activity, the
     * background is transparent, and the menu item opens the share popup.
     */
    void initAppBar() {
        appBar = new AppBarFragment().setOnNavigationClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        }).setBackgroundColor(R.color.transparent).setMenu(R.menu.menu_share).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // SharePopup drives the callback. Each hook forwards to presenter.share with a
                // different SHARE_MEDIA target: WEIXIN, WEIXIN_CIRCLE, QQ, QZONE or SINA.
                SharePopup.show(BookDetialActivity.this, R.layout.book_detial, new ViewEventCallback() {
                    @Override public void onViewShown(View view) {
                        presenter.share(SHARE_MEDIA.WEIXIN);
                    }

                    @Override public void onViewHidden(View view) {
                        presenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                    @Override public void onViewClicked(View view) {
                        presenter.share(SHARE_MEDIA.QQ);
                    }

                    @Override public void onViewAttached(View view) {
                        presenter.share(SHARE_MEDIA.QZONE);
                    }

                    @Override public void onViewDetached(View view) {
                        presenter.share(SHARE_MEDIA.SINA);
                    }
                });
                // Returning false reports the menu click as not consumed, even though the popup
                // has been shown.
                return false;
            }
        });
        appBar.setAppBar(AppBarFragment.createAppBar(1, ""));

        // replace swaps out any fragment already in appbar_container; the commit runs
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
    }

    /**
     * Package-private accessors for the values cached by bindDetail.
     */
    String getCover() {
        return cover;
    }

    String getBookId() {
        return bookId;
    }

    String getBookTitle() {
        return bookTitle;
    }

    String getLongIntro() {
        return longIntro;
    }
}
