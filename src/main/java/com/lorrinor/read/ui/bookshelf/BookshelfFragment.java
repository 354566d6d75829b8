/*
 * Shows the user's bookshelf as a three-column grid of saved books followed by one placeholder
 * tile for adding books, plus a header card for the last-read book taken from CollectionManager.
 * showBooks chooses between the shelf and an empty view that starts as a ViewStub and is inflated
 * once on first use. The shelf reloads cached books through the presenter whenever the fragment
 * becomes visible or onResult fires, while pull-to-refresh asks the presenter to sync instead. The
 * application's ADConfig decides whether the game-center entries and the bottom banner are shown.
 */
package com.lorrinor.read.ui.bookshelf;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.mvp.util.BrowserUtils;
import com.x.service.entity.ADConfig;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.ui.book.BookDetialActivity;
import com.lorrinor.read.ui.dialog.SortPopup;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.main.ResultCallback;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.utils.EventStatUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BookshelfFragment extends PullToRefreshRecyclerFragmentView<BookshelfPresenter>
        implements ResultCallback {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.shelf)
    View shelf;
    @BindView(R.id.actor)
    TextView actor;
    @BindView(R.id.updated)
    TextView updated;
    @BindView(R.id.imgbook_readcontent)
    ImageView bookImg;
    @BindView(R.id.sortMenu)
    View sortMenu;

    @BindView(R.id.game_center)
    View gameCenter;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.info_layout)
    View bg;
    @BindView(R.id.last_read)
    View lastRead;
    @BindView(R.id.bottomAd)
    ImageView bottomAd;

    boolean hasData = false;

    @Override
    protected int getHeaderCount() {
        return 0;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns; the placeholder tile takes the cell after the last book.
        return new GridLayoutManager(getContext(), 3);
    }

    /**
     * Reloads only while visible and after injection, so a result arriving for a hidden shelf is
     * left for onVisibleChanged.
     */
    @Override
    public void onResult() {
        if (isVisible() && presenter != null) {
            presenter.loadCachedBooks();
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Created once and reused: setBookList calls this on every update, so the lazy check keeps
        // every update going to one adapter instance; the footer is off since the shelf has no
        // paging.
        if (adapter == null) {
            adapter = new BookshelfAdapter(getRecyclerView());
            adapter.setFooterEnabled(false);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelf;
    }

    @Override
    protected void onVisibleChanged( boolean visible) {
        super.onVisibleChanged(visible);
        // The super call runs first; the cached-book reload happens only on becoming visible, not
        // on being hidden.
        if (visible && presenter != null) {
            presenter.loadCachedBooks();
        }
    }

    @OnClick(R.id.img_readcontent)
    public void onViewClicked() {
        presenter.showShelfTip();
        // adConfig is set in initViews; while it is null only the shelf tip is shown.
        if (adConfig != null) {
            BrowserUtils.openUrl(getContext(), adConfig.ent_paurl);
        }
    }
    @Override
    public void onPullRefresh( PtrFrameLayout frame) {
        // Pull-to-refresh syncs books through the presenter instead of reading the local cache
        // like the visibility hooks.
        presenter.syncBooks();
    }

    @Override
    protected void initInjector() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @OnClick(R.id.game_center)
    public void gotoSign(){
        presenter.loadTaskStatus();
    }

    @OnClick(R.id.add)
    public void onClick() {
        ShelfEditFragment.start(getContext());
    }

    /**
     * These four views come from the inflated empty layout and stay null until inflateEmptyView
     * first runs.
     */
    ImageView userCenterIcon;
    View signRow;
    View addButton;
    View gameCenterView;
    // inflates the empty-shelf stub on first use and wires its buttons
    private void inflateEmptyView() {

        // The check makes inflation happen once: after inflate, emptyView holds the real view,
        // which is no longer a ViewStub.
        if (emptyView instanceof ViewStub) {
            ((ViewStub) emptyView).setLayoutResource(R.layout.empty_shelf);
            emptyView = ((ViewStub) emptyView).inflate();
            addButton = emptyView.findViewById(R.id.add);
            gameCenterView = emptyView.findViewById(R.id.gameCenter);
            userCenterIcon = (ImageView) emptyView.findViewById(R.id.userCenter);
            signRow = emptyView.findViewById(R.id.signRow);
            userCenterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    EventPoster.postToggle(true);
                }
            });
            // Casts the host activity, so the fragment must sit inside MainActivity for this
            // button to work.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    ((MainActivity) getActivity()).setCurrentPage(1);
                }
            });

            emptyView.findViewById(R.id.gotoSign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    presenter.loadTaskStatus();
                }
            });

            // Hidden by default and shown only when entSwitch is 1 and entPosition is 0 or 1, the
            // same rule initViews applies to the header entry.
            gameCenterView.setVisibility(View.GONE);

            // Reads the config afresh here rather than using the adConfig field.
            ADConfig config = XApplication.getInstance().getAdConfig();
            if (config != null && config.entSwitch == 1 && (config.entPosition == 0 || config.entPosition == 1)) {
                gameCenterView.setVisibility(View.VISIBLE);
                gameCenterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {
                        EventStatUtils.reportGameCenterEntry(getContext(),"书架");
                        BrowserUtils.openUrl(getContext(), config.entUrl);
                    }
                });
            }

        }
    }

    /**
     * Cached by initViews and read by onViewClicked and the header game-center listener.
     */
    private ADConfig adConfig;
    public void showLastRead(BookListsBean bean) {
        // With no last-read book the card is hidden and the header gets a solid color; otherwise
        // the header uses the same RGB with alpha 00, fully transparent, so the card behind it
        // shows.
        if (bean == null){
            bg.setVisibility(View.GONE);
            lastRead.setVisibility(View.GONE);
            header.setBackgroundColor(Color.parseColor("#E05E3A"));
        }else {
            bg.setVisibility(View.VISIBLE);
            lastRead.setVisibility(View.VISIBLE);
            header.setBackgroundColor(Color.parseColor("#00E05E3A"));
            // The update line is looked up by book id in ChapterIndexStore.
            final String updatedText = ChapterIndexStore.getInstance().getUpdateText(bean._id);
            title.setText(bean.title);
            actor.setText(bean.author);
            updated.setText(updatedText);
            com.bumptech.glide.Glide.with(getContext()).load(bean.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(bookImg);
            // Listeners are replaced on every call, so they always open the book passed most
            // recently.
            read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    ReadActivity.start(getActivity(), bean);
                }
            });
            bookImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    BookDetialActivity.start(getContext(), bean._id);

                }
            });
        }

    }

    public void showBooks(List<BookListsBean> bookListsBean) {

        // An empty shelf still shows the shelf layout when a last-read book exists; for example,
        // zero books plus a last-read book gives the header card and just the placeholder tile.
        // Only with neither is the empty view shown.
        if (bookListsBean != null && bookListsBean.size() > 0) {
            showShelf();
            setBookList(bookListsBean);
        } else {
            if(CollectionManager.getInstance().getLastReadBook() != null){
                showShelf();
                // A new mutable list is needed because setBookList appends the placeholder to
                // whatever list it receives.
                setBookList(new ArrayList<BookListsBean>());
            }else {
                showEmpty();
                hasData = false;
            }

        }

    }

    public void updateUser(UserInfo.User user) {


    }

    // placeholder entry rendered as the "add book" tile
    public BookListsBean createAddBook() {
        // BookHolder.bind recognises the placeholder by this exact id, so the two must change
        // together; no other field is set.
        BookListsBean bookListsBean = new BookListsBean();
        bookListsBean._id = "toAdd___";
        return bookListsBean;
    }

    public void showEmpty() {
        // Inflates the stub on first use before the visibility is toggled; the bar-color event
        // pairs with the one posted by showShelf.
        if (emptyView instanceof ViewStub) {
            inflateEmptyView();
        }
        shelf.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EventPoster.postBarColor(new EventPoster.ColorEvent(Color.WHITE));
    }

    public void showShelf() {
        shelf.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        EventPoster.postBarColor(new EventPoster.ColorEvent(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
    }

    BookshelfAdapter adapter;
    /**
     * Updates the last-read card, then adds the placeholder to the caller's list itself, so that
     * list is modified and gains one more entry per call.
     */
    public void setBookList(List<BookListsBean> bookListsBean) {
        showLastRead(CollectionManager.getInstance().getLastReadBook());
        bookListsBean.add(createAddBook());
        createAdapter().setData(bookListsBean);
    }

    /**
     * The header game-center entry follows the entSwitch and entPosition rule; the bottom banner
     * is made visible only when iSwitch and ent_pastatus are both 1 and ent_paimage is non-empty,
     * hidden when either switch is off, and left as the layout sets it when the config is missing
     * or the image is empty.
     */
    @Override
    protected void initViews() {
        super.initViews();
        gameCenter.setVisibility(View.GONE);
        adConfig = XApplication.getInstance().getAdConfig();
        if (adConfig != null && adConfig.entSwitch == 1 && (adConfig.entPosition == 0 || adConfig.entPosition == 1)) {
            gameCenter.setVisibility(View.VISIBLE);
            gameCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    EventStatUtils.reportGameCenterEntry(getContext(),"书架");
                    BrowserUtils.openUrl(getContext(), adConfig.entUrl);
                }
            });
        }
        if (adConfig != null) {
           final int ent_pastatus = adConfig.ent_pastatus;
            if (adConfig.iSwitch == 1 && ent_pastatus == 1) {
                String ent_paimage = adConfig.ent_paimage;

                if(!TextUtils.isEmpty(ent_paimage)) {
                    bottomAd.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(getContext()).load(ent_paimage).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(bottomAd);
                }


            } else {
                bottomAd.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.sortMenu)
    public void sortMenu() {
        // The sort popup is anchored to the header view.
        SortPopup.showSortPopup(header);
    }

    @OnClick(R.id.userCenter)
    public void userCenter() {
        EventPoster.postToggle(true);
    }

    /**
     * Grid cell that renders either a saved book or the add placeholder, chosen by the item's id.
     */
    class BookHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.item)
        View item;

        public BookHolder(View v) {
            super(v);
        }

        @Override
        public void bindData(Object o) {
            bind((BookListsBean) o);
        }

        public void bind(final BookListsBean bean) {

            if(bean._id.equals("toAdd___")){
                // Placeholder: cover hidden, plus icon shown, title cleared, and tapping the cell
                // opens MainActivity at tab 1.
                icon.setVisibility(View.INVISIBLE);
                add.setVisibility(View.VISIBLE);
                title.setText("");
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {
                        MainActivity.startMainAtTab(BookshelfFragment.this.getContext(),1);
                    }
                });


            }else {
                icon.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);
                title.setText(bean.title);
                // Holders are recycled, so the cell listener left by an earlier placeholder
                // binding is cleared here; book taps are handled on the icon instead.
                item.setOnClickListener(null);
                com.bumptech.glide.Glide.with(BookshelfFragment.this.getContext()).load(bean.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(icon);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {
                        BookDetialActivity.start(BookshelfFragment.this.getContext(), bean._id);
                    }
                });
            }

        }
    }

    /**
     * Single-layout adapter; every position binds through BookHolder.bindData, using bh_p as the
     * index into the data list.
     */
    class BookshelfAdapter extends BaseRecyclerAdapter {


        public BookshelfAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected BaseViewHolder createHolder(View v, int p) {
            return new BookHolder(v);
        }

        @Override
        protected void bindHolder(BaseViewHolder h, int bh_p, int adapter_p, boolean enableAnim) {
            h.bindData(getData().get(bh_p));
        }

        @Override
        protected int getItemLayoutId(int p) {
            return R.layout.item_collect_book_lst;
        }

        /**
         * One view type for all cells; the placeholder is told apart inside the holder, not by
         * type.
         */
        @Override
        protected int getItemType(int p) {
            return 0;
        }
    }
}
