/*
 * Binds a BookshelfFragment's views from its layout and routes five clickable views to the
 * fragment's handlers; unbind undoes both. The constructor looks up each required view by id and
 * stores it in the fragment's field. It then attaches one debouncing listener per clickable id and
 * keeps those views in clickViews, so unbind can detach the listeners later. unbind must follow
 * the constructor and may run only once; a second call throws IllegalStateException.
 */
package com.lorrinor.read.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class BookshelfFragment_ViewBinding<T extends BookshelfFragment> implements Unbinder {
    protected T target;
    private View[] clickViews;

    public BookshelfFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field in that failure message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
        target.shelf = Utils.findRequiredView(source, R.id.shelf, "field 'shelf'");
        target.actor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'actor'", TextView.class);
        target.updated = Utils.findRequiredViewAsType(source, R.id.updated, "field 'updated'", TextView.class);
        target.bookImg = Utils.findRequiredViewAsType(source, R.id.imgbook_readcontent, "field 'bookImg'", ImageView.class);
        // sortMenu and gameCenter are also click targets in the loop below, so each of them is
        // looked up twice: once for the field and once for its listener.
        target.sortMenu = Utils.findRequiredView(source, R.id.sortMenu, "field 'sortMenu' and method 'sortMenu'");
        target.gameCenter = Utils.findRequiredView(source, R.id.game_center, "field 'gameCenter' and method 'gotoSign'");
        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.bg = Utils.findRequiredView(source, R.id.info_layout, "field 'bg'");
        target.lastRead = Utils.findRequiredView(source, R.id.last_read, "field 'lastRead'");
        target.bottomAd = Utils.findRequiredViewAsType(source, R.id.bottomAd, "field 'bottomAd'", ImageView.class);
        // Dispatch in doClick goes by id, not by position in this array. Any id the first four
        // branches don't match falls through to userCenter, including a new id added here without
        // its own branch.
        int[] ids = {R.id.img_readcontent, R.id.game_center, R.id.add, R.id.sortMenu, R.id.userCenter};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so each listener captures its own id rather than the loop
            // variable.
            final int id = ids[i];
            clickViews[i] = Utils.findRequiredView(source, id, "method");
            // DebouncingOnClickListener drops a click that arrives right after one it has
            // accepted, which guards against double taps.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (id == R.id.img_readcontent) target.onViewClicked();
                    else if (id == R.id.game_center) target.gotoSign();
                    else if (id == R.id.add) target.onClick();
                    else if (id == R.id.sortMenu) target.sortMenu();
                    else target.userCenter();
                }
            });
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.read = null;
        target.shelf = null;
        target.actor = null;
        target.updated = null;
        target.bookImg = null;
        target.sortMenu = null;
        target.gameCenter = null;
        target.header = null;
        target.emptyView = null;
        target.bg = null;
        target.lastRead = null;
        target.bottomAd = null;
        // The listeners capture target, so detaching them stops the views from keeping the
        // fragment reachable. This matches the field nulling above.
        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;
        this.target = null;
    }
}
