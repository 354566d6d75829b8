/*
 * Dialog fragment, anchored to the bottom, that lists a book's sources and lets the user pick one.
 * showSourceDialog builds it through newInstance, which puts the source list, current source id
 * and book id straight into fields and the ids into the arguments. It then attaches the listener
 * and shows the dialog. Each row marks the current source by comparing currentSourceId with the
 * source's type or _id. A row tap flags that source, records it as selectedSource and goes through
 * closeDialog, where the listener decides whether the dialog stays.
 */
package com.lorrinor.read.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.BookSource;
import com.lorrinor.read.utils.TimeDescriptionUtils;

import java.util.List;

public class BookSourceDialog extends DialogFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    List<BookSource> sources;
    SourceAdapter sourceAdapter;
    /**
     * Compared as a string with each row's type or _id in bindSource; it must be non-null once a
     * row with a nonzero type is bound.
     */
    String currentSourceId;
    String bookId;
    /**
     * Null until a row is tapped; closing through left_space before that passes null to the
     * listener.
     */
    BookSource selectedSource;

    private SourceSelectionListener selectionListener;

    public static BookSourceDialog newInstance(String book, String zssqId, List<BookSource> sources) {
        Bundle args = new Bundle();
        args.putString("KEY_BOOKID", book);
        args.putString("KEY_ZSSQID", zssqId);
        BookSourceDialog mBookSourceDialog = new BookSourceDialog();
        mBookSourceDialog.setSources(sources);
        mBookSourceDialog.currentSourceId = zssqId;
        mBookSourceDialog.bookId = book;
        mBookSourceDialog.setArguments(args);
        return mBookSourceDialog;
    }

    /**
     * The listener is attached before show, so it is in place for the first tap.
     */
    public static void showSourceDialog(ActivityView hostActivity, String book, String zssqId, List<BookSource> sources, SourceSelectionListener listener) {
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        BookSourceDialog dialog = newInstance(book, zssqId, sources);
        dialog.setSelectionListener(listener);
        dialog.show(fm, "SchemeDetialDialog");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = inflater.inflate(R.layout.booksource_dialog, container, false);
        // Binding must precede the adapter calls, because getSourceAdapter builds the adapter with
        // the current listView, which is null before bind.
        ButterKnife.bind(this, dialog);
        listView.setAdapter(getSourceAdapter());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or empty list leaves the adapter without data, so the dialog opens with no rows.
        if (sources != null && sources.size() > 0) {
            getSourceAdapter().setData(sources);
        }
        getSourceAdapter().setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookSource>() {
            @Override
            public void onItemClick(View view, BookSource data, int position) {
                // Clearing isCharge on every source before flagging the tapped one leaves exactly
                // one marked source.
                for (BookSource source : sources) {
                    source.isCharge = false;
                }

                data.isCharge = true;

                selectedSource = data;
                getSourceAdapter().notifyDataSetChanged();
                closeDialog();
            }
        });

        return dialog;
    }

    public void setSelectionListener(SourceSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setSources(List<BookSource> sources) {
        this.sources = sources;
    }

    /**
     * Created lazily. The first call, in onCreateView after binding, fixes which listView the
     * adapter gets.
     */
    public SourceAdapter getSourceAdapter() {
        if (sourceAdapter == null) {
            sourceAdapter = new SourceAdapter(listView);
        }
        return sourceAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the dialog has lost its sources, ids and listener (see
        // newInstance), so it closes; the source button opens a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Shared by the left_space click and a row tap. With a listener set, a true return keeps the
     * dialog open and false dismisses it; without a listener the dialog always dismisses.
     */
    @OnClick(R.id.left_space)
    void closeDialog() {
        if (selectionListener != null) {
            if (!selectionListener.onSourceSelected(selectedSource))
                dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window setup runs here, once the dialog's window exists: transparent background, full
        // width and height, anchored to the bottom.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    class SourceAdapter extends BaseRecyclerAdapter<BookSource, TagsHolder> {
        public SourceAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_source;
        }

        @Override
        protected int getItemType(int positon) {
            return 0;
        }

        @Override
        protected void bindHolder(TagsHolder holder, int position, int type, final boolean payload) {
            holder.bindSource(getData().get(position));
        }

        @Override
        protected TagsHolder createHolder(View view, int viewType) {
            return new TagsHolder(view);
        }

    }


    class TagsHolder extends BaseViewHolder {
        @BindView(R.id.sourceCb)
        CheckBox sourceCb;

        @BindView(R.id.dec)
        TextView dec;

        @BindView(R.id.listRow)
        LinearLayout listRow;
        @BindView(R.id.update)
        TextView update;
        @BindView(R.id.current)
        TextView current;

        public TagsHolder(View itemView) {
            super(itemView);
        }

        public void bindSource(BookSource book) {
            dec.setText(book.name);

            // A nonzero type is matched as text and hides the update line; for example, type 3 is
            // current when currentSourceId is "3". Type 0 is matched by _id and leaves update's
            // visibility as it was.
            if (book.type != 0) {
                update.setVisibility(View.GONE);
                if (currentSourceId.equals(book.type + "")) {
                    current.setVisibility(View.VISIBLE);
                    sourceCb.setChecked(true);
                } else {
                    current.setVisibility(View.GONE);
                    sourceCb.setChecked(false);
                }
            } else {
                if (book._id.equals(currentSourceId)) {
                    current.setVisibility(View.VISIBLE);
                    sourceCb.setChecked(true);
                } else {
                    current.setVisibility(View.GONE);
                    sourceCb.setChecked(false);
                }
            }

            // Set for every row, even where update is hidden: the relative update time, a colon,
            // then the last chapter.
            update.setText(TimeDescriptionUtils.getDescriptionTime(book.updated) + ":" + book.lastChapter);
        }


        @Override
        public void bindData(Object data) {
            // Any data other than a BookSource fails the cast with ClassCastException.
            BookSource Book = (BookSource) data;
            bindSource(Book);
        }
    }

    /**
     * For onSourceSelected, returning true keeps the dialog open and false lets it dismiss.
     */
    public interface SourceSelectionListener {
        boolean onSourceSelected(BookSource item);
        boolean onCancel();
    }
}
