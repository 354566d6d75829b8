/*
 * Holds one ordinary recommend section: a title, a fixed three-column grid of its books and a link
 * that opens the full book list for the section's type.
 */
package com.lorrinor.read.ui.recommend;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.service.entity.RecommendTypeList.RecommendType;
import com.lorrinor.read.ui.book.BookLstActivity;

public class NormHolder extends RecommendHolder {
    @BindView(R.id.booklst)
    RecyclerView booklst;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gotoMore)
    View gotoMore;

    BookListAdapter adapter;

    public NormHolder(View view, android.support.v4.app.FragmentManager fragment) {
        // booklst is used right after this call, so the views must already be bound by then.
        super(view, fragment);
        // Both scroll directions are turned off, so the grid stays fixed inside the outer list.
        booklst.setLayoutManager(new GridLayoutManager(view.getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new BookListAdapter(booklst);
        booklst.setAdapter(adapter);
    }

    @Override
    public void bind(RecommendType type) {
        super.bind(type);
        // The adapter shows at most six of these books.
        adapter.setData(type.books);
        name.setText(type.typeName);
        // Opens the list for this section, using its type id and name.
        gotoMore.setOnClickListener(v -> {
            BookLstActivity.startWithBookQuery(name.getContext(), type.typeId, type.typeName);
        });
    }
}
