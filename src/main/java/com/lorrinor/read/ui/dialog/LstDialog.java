/*
 * Bottom-anchored list dialog of strings with a cancel button, built on BaseDialog around a plain
 * Dialog. The constructor builds the content view, adapter, click handlers and Dialog once, and
 * showWithItems loads strings into the adapter and shows it. A row tap and the cancel button both
 * ask the optional listener first. They dismiss only when it returns false or no listener is set.
 */
package com.lorrinor.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.widget.dateselector.dialog.BaseDialog;

import java.util.List;

public class LstDialog extends BaseDialog {
    private RecyclerView listView;
    LstItemAdapter adapter;
    List<String> items;

    private View contentView;
    private LstSelectionListener selectionListener;

    public LstDialog(Context context) {
        // context and dialog are fields inherited from BaseDialog; context must be set before
        // initView inflates with it.
        this.context = context;
        initView();
    }

    private void initView() {
        // Builds everything only while dialog is still null, so the work happens once.
        if (null == dialog) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lst_dialog, null);
            listView = (RecyclerView) contentView.findViewById(R.id.listView);
            listView.setAdapter(getAdapter());
            listView.setLayoutManager(new LinearLayoutManager(context));
            // On the constructor path items has not been set yet, so rows come from showWithItems
            // instead.
            if (items != null && items.size() > 0)
                getAdapter().setData(items);
            // The handlers use dialog, which is assigned only further down. They run on taps after
            // construction, when it is set.
            getAdapter().setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String s, int position) {
                    if (selectionListener != null) {
                        // A true return from the listener keeps the dialog open; false dismisses
                        // it.
                        if (!selectionListener.onItemSelected(s))
                            dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }

                }
            });
            contentView.findViewById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectionListener != null) {
                        if (!selectionListener.onCancel())
                            dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Created after the content view and listeners. initWindow reads dialog's window, so
            // it must follow this line.
            dialog = new Dialog(context, R.style.list_dialog);
            initWindow();
            dialog.setContentView(contentView);
        }
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().offsetLeftAndRight(0);
        dialogWindow.getDecorView().offsetTopAndBottom(0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // WRAP_CONTENT on both axes sizes the window to the list, placed at the bottom by the
        // gravity set above.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setSelectionListener(LstSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void showWithItems(List<String> items) {
        // While the dialog is showing the call is ignored and the new items are dropped.
        if (dialog != null && !dialog.isShowing()) {
            if (null != listView) {
                getAdapter().setData(items);
            }
            this.items = items;
            dialog.show();
        }
    }

    @Override
    public void show() {
        // Shows whatever the adapter already holds; ignored while showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public LstItemAdapter getAdapter() {
        // Lazy. The first call, in initView after listView is found, fixes which RecyclerView the
        // adapter gets.
        if (adapter == null) {
            adapter = new LstItemAdapter(listView);
        }
        return adapter;
    }

    /**
     * One view type; every row uses item_error and shows its string through TagsHolder.bindText.
     */
    class LstItemAdapter extends BaseRecyclerAdapter<String, TagsHolder> {
        public LstItemAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_error;
        }

        @Override
        protected int getItemType(int positon) {
            return 0;
        }

        @Override
        protected void bindHolder(TagsHolder holder, int position, int type, final boolean payload) {
            // payload is ignored; each bind sets the text again.
            holder.bindText(getData().get(position));
        }

        @Override
        protected TagsHolder createHolder(View view, int viewType) {
            return new TagsHolder(view);
        }
    }

    class TagsHolder extends BaseViewHolder {
        @BindView(R.id.dec)
        TextView dec;

        public TagsHolder(View itemView) {
            super(itemView);
        }

        public void bindText(String book) {
            dec.setText(book);
        }

        @Override
        public void bindData(Object data) {
            String Book = (String) data;
            bindText(Book);
        }
    }

    /**
     * Both callbacks return true to keep the dialog open or false to let it dismiss.
     */
    public interface LstSelectionListener {
        boolean onItemSelected(String book);
        boolean onCancel();
    }
}
