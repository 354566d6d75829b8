/*
 * Shows the end-of-book page. The presenter supplies the book's details and a list of
 * same-category books, which fill the app bar title and up to three recommendation slots. Tapping
 * a slot opens that book's detail page and closes this one, while the add button and the more
 * label go to presenter actions through charpterInfo. Views are bound by
 * BookEndActivity_ViewBinding, and the app bar is created in onCreate, so showDetail needs
 * onCreate to have run.
 */
package com.lorrinor.read.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ly.adpoymer.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.book.BookDetialActivity;

import java.util.List;

public class BookEndActivity extends ActivityView<BookEndPresenter> {
    /**
     * Assigned in initAppBar, so it is null before onCreate.
     */
    AppBarFragment appBar;

    /**
     * The book id travels as the "id" extra.
     */
    public static void start(Context context, String bookId) {
        context.startActivity(new Intent(context, BookEndActivity.class).putExtra("id", bookId));
    }

    /**
     * info.cat must be non-null, because its name prefixes the label on the more link.
     */
    public void showDetail(BookDetail info) {
        appBar.setTitle(info.title);
        sameTagMore.setText(info.cat.name + "小说还有");
    }

    /**
     * A null or empty list hides the whole section. Otherwise slot i shows book i for the first
     * three books, and slots beyond the list are made invisible so the layout spacing stays.
     */
    public void showSameTagBooks(List<BookListsBean> result) {
        if (result == null || result.size() == 0) {
            sameTag.setVisibility(View.GONE);
        } else {
            // Slot one needs no size check because the list here has at least one book.
            sameTagItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetialActivity.start(v.getContext(), result.get(0)._id);
                    finish();
                }
            });
            sameTagItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a second book, the tap only closes the page.
                    if (result.size() > 1) {
                        BookDetialActivity.start(v.getContext(), result.get(1)._id);
                    }
                    finish();
                }
            });
            sameTagItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result.size() > 2) {
                        BookDetialActivity.start(v.getContext(), result.get(2)._id);
                    }
                    finish();
                }
            });
            // For size 2, indexes 0 and 1 fill slots one and two; then index 2 equals size, so
            // slot three is hidden and the method returns. For size 5, the loop stops after three
            // slots and the remaining books are unused.
            int size = result.size();
            for (int index = 0; index < 3; index++) {
                // Reached only when fewer than three books exist, at the first index that has no
                // book.
                if (size < 3 && index == size) {
                    if (size == 1) {
                        sameTagItem2.setVisibility(View.INVISIBLE);
                        sameTagItem3.setVisibility(View.INVISIBLE);
                    }

                    if (size == 2) {
                        sameTagItem3.setVisibility(View.INVISIBLE);
                    }

                    return;
                }

                switch (index) {
                    case 0:
                        // Covers are center-cropped and cross-faded in through Glide, with the
                        // request tied to this activity.
                        Glide.with(this).load(result.get(index).cover)
                                .apply(new RequestOptions().centerCrop())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(icon1);
                        title1.setText(result.get(index).title);
                        author1.setText(result.get(index).author);
                        break;
                    case 1:
                        Glide.with(this).load(result.get(index).cover)
                                .apply(new RequestOptions().centerCrop())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(icon2);
                        title2.setText(result.get(index).title);
                        author2.setText(result.get(index).author);
                        break;
                    case 2:
                        Glide.with(this).load(result.get(index).cover)
                                .apply(new RequestOptions().centerCrop())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(icon3);
                        title3.setText(result.get(index).title);
                        author3.setText(result.get(index).author);
                        break;
                }
            }
        }
    }

    /**
     * R.id.add comes from the imported R class while same_tag_more is qualified with the app's R;
     * both views route here.
     */
    @OnClick({R.id.add, com.qiyu.wang.readbook.R.id.same_tag_more})
    void charpterInfo(View view) {
        switch (view.getId()) {
            case R.id.add:
                presenter.returnToMain();
                break;
            case com.qiyu.wang.readbook.R.id.same_tag_more:
                presenter.openBookList();
                break;
        }
    }

    /**
     * Filled by BookEndActivity_ViewBinding, and each is null again after unbind.
     */
    @BindView(R.id.add)
    TextView add;

    @BindView(com.qiyu.wang.readbook.R.id.icon_1)
    ImageView icon1;

    @BindView(com.qiyu.wang.readbook.R.id.icon_2)
    ImageView icon2;

    @BindView(com.qiyu.wang.readbook.R.id.icon_3)
    ImageView icon3;

    @BindView(com.qiyu.wang.readbook.R.id.title_1)
    TextView title1;

    @BindView(com.qiyu.wang.readbook.R.id.title_2)
    TextView title2;

    @BindView(com.qiyu.wang.readbook.R.id.title_3)
    TextView title3;

    @BindView(com.qiyu.wang.readbook.R.id.author_1)
    TextView author1;

    @BindView(com.qiyu.wang.readbook.R.id.author_2)
    TextView author2;

    @BindView(com.qiyu.wang.readbook.R.id.author_3)
    TextView author3;

    /**
     * Container of the three recommendation slots; it is hidden when there are no same-category
     * books.
     */
    @BindView(com.qiyu.wang.readbook.R.id.same_tag)
    View sameTag;

    @BindView(com.qiyu.wang.readbook.R.id.t1)
    View sameTagItem1;

    @BindView(com.qiyu.wang.readbook.R.id.t2)
    View sameTagItem2;

    @BindView(com.qiyu.wang.readbook.R.id.t3)
    View sameTagItem3;

    @BindView(com.qiyu.wang.readbook.R.id.same_tag_more)
    TextView sameTagMore;

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return com.qiyu.wang.readbook.R.layout.book_end;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }

    /**
     * The title item starts empty, and showDetail later sets the book title. The transparent bar
     * uses a dark back icon.
     */
    void initAppBar() {
        appBar = new AppBarFragment()
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(com.qiyu.wang.readbook.R.color.transparent)
                .setBackIcon(com.qiyu.wang.readbook.R.drawable.ic_back_black);
        appBar.setCenterItem(AppBarFragment.createTextItem(1, ""));
        getSupportFragmentManager().beginTransaction().replace(com.qiyu.wang.readbook.R.id.appbar_container, appBar).commit();
    }
}
