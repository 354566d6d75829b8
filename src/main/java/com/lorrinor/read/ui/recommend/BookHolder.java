/*
 * Binds one book to a cover-and-title cell. Glide loads the cover, centre-cropped with a
 * cross-fade, and tapping it opens the book's detail screen.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ly.adpoymer.R;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.ui.book.BookDetialActivity;

public class BookHolder extends BaseViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.add)
    ImageView add;

    public BookHolder(View itemView) {
        super(itemView);
    }

    public void bindBook(final BookListsBean book) {

        icon.setVisibility(View.VISIBLE);
        // INVISIBLE hides the add button while still keeping its space in the layout.
        add.setVisibility(View.INVISIBLE);

        title.setText(book.title);

        Glide.with(icon.getContext())
                .load(book.cover)
                .apply(new RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(icon);

        // Set again on every bind, so a recycled holder opens the book it now shows, not an
        // earlier one.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetialActivity.start(icon.getContext(), book._id);
            }
        });
    }

    @Override
    public void bindData(Object data) {
        // Data must be a BookListsBean, or the cast throws.
        bindBook((BookListsBean) data);
    }
}
