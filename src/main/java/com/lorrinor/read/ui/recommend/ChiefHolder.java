/*
 * Shows a section with its first book as a large entry with cover, title, author and intro, and
 * the remaining books in a three-column grid below. The grid and its adapter are set up once per
 * holder. Each bind only swaps the grid's data and the header's click target.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ly.adpoymer.R;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.RecommendTypeList;
import com.lorrinor.read.ui.book.BookDetialActivity;

public class ChiefHolder extends RecommendHolder {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.top)
    View topView;
    @BindView(R.id.title)
    TextView title;
    /**
     * actor and booklst take their ids from the app's R, while the other ids come from
     * com.ly.adpoymer.R.
     */
    @BindView(com.qiyu.wang.readbook.R.id.actor)
    TextView actor;
    @BindView(R.id.info)
    TextView info;

    BookListAdapter bookAdapter;

    @BindView(com.qiyu.wang.readbook.R.id.booklst)
    RecyclerView booklst;


    public ChiefHolder(View itemView, android.support.v4.app.FragmentManager f) {
        super(itemView, f);
        // Scrolling is off in both directions, so the grid never scrolls within the item.
        booklst.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        bookAdapter = new BookListAdapter(booklst);
        booklst.setAdapter(bookAdapter);
    }

    @Override
    public void bind(RecommendTypeList.RecommendType type) {
        super.bind(type);
        // The section must hold at least one book; an empty list makes get(0) throw.
        final BookListsBean book = type.books.get(0);
        title.setText(book.title);

        actor.setText(book.author);
        info.setText(book.shortIntro);

        Glide.with(icon.getContext())
                .load(book.cover)
                .apply(new RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(icon);
        // Leaves out the first book, which is shown above. For example, 8 books show indices 1 to 7
        // in the grid. A single book leaves the grid empty. The sublist is a view backed by
        // type.books.
        bookAdapter.setData(type.books.subList(1, type.books.size()));
        // Tapping the header opens the first book, captured as final for the listener.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetialActivity.start(topView.getContext(), book._id);
            }
        });
    }

    @Override
    public void bindData(Object data) {
        bind((RecommendTypeList.RecommendType) data);

    }
}
