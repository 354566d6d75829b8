/*
 * Adapts a list of items to a RecyclerView, with an optional single holder (called the footer)
 * pinned at adapter position 0 that shifts every data position by one. Subclasses supply the view
 * type, layout id and holder for each type. createViewHolderForType inflates the layout, and
 * bindViewHolder maps the adapter position to a data index before calling bindHolder and attaching
 * a click listener for that index. Clicks flow through ItemClickListener back to
 * notifyItemClicked. A scroll listener added in the constructor tracks whether the list is
 * settling, and that flag is passed to every bindHolder call.
 */
package com.x.mvp.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D, V extends BaseViewHolder>
        extends RecyclerView.Adapter {
    /**
     * Never null, since a null constructor argument is replaced with a new empty list; a list
     * passed in is used directly, so setData and addAll change that same object.
     */
    private List<D> data;
    private Context context;
    private BaseViewHolder footerHolder;
    /**
     * True while the list is flinging, and handed to each bindHolder call so binding can differ
     * during a fling.
     */
    protected boolean scrollSettling;
    /**
     * Only gates the rebind pass in the scroll listener; hasFooter depends on footerHolder
     * instead.
     */
    private boolean footerEnabled = false;
    private OnItemClickListener<D> itemClickListener;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        this(recyclerView, null);
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<D> data) {
        this.context = recyclerView.getContext();
        this.data = null == data ? new ArrayList<D>() : data;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollSettling = (newState == RecyclerView.SCROLL_STATE_SETTLING);
                // Rebind the attached items once the list is no longer settling
                if (!scrollSettling && footerEnabled) {
                    // Holders bound during a fling got scrollSettling true, and this pass binds
                    // each attached child again with the new value.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View view = recyclerView.getChildAt(i);
                        // Views for which getChildAdapterPosition returns a negative position are skipped.
                        if (null != view && recyclerView.getChildAdapterPosition(view) >= 0) {
                            BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(view);
                            bindViewHolder(holder, recyclerView.getChildAdapterPosition(view));
                        }
                    }
                }
            }
        });
    }

    abstract protected int getItemType(int position);

    void notifyItemClicked(int position, View view) {
        // The position here is a data index, already shifted past the footer; an index at or past
        // the list size is ignored.
        if (null != itemClickListener && null != view
                && getData().size() > position) {
            itemClickListener.onItemClick(view, data.get(position), position);
        }
    }

    public View.OnClickListener createClickListener(final int position) {
        return ItemClickListener.create(this, position);
    }

    public interface OnItemClickListener<D> {
        void onItemClick(View view, D data, int position);
    }

    protected <H extends BaseViewHolder> H getFooterHolder() {
        return (H) footerHolder;
    }

    // With a footer holder set, position 0 is reserved for it
    private boolean isFooterPosition(int position) {
        return hasFooter() && position == 0;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with a footer holder give 11 rows, with the footer at 0 and the items
        // at 1 to 10.
        return hasFooter() ? data.size() + 1 : data.size();
    }

    public BaseViewHolder createViewHolderForType(ViewGroup viewGroup, int viewType) {
        // -1 is the view type getItemViewType gives the footer; the single footer holder is returned
        // instead of inflating a layout.
        if (viewType == -1) {
            return getFooterHolder();
        }

        return createHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType),
                viewGroup, false), viewType);
    }

    protected abstract V createHolder(View view, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    protected abstract void bindHolder(V holder,
                                       int viewPosition, int dataPosition, boolean scrollSettling);

    protected abstract int getItemLayoutId(int viewType);

    public void setOnItemClickListener(OnItemClickListener<D> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (hasFooter()) {
            if (!isFooterPosition(position)) {
                // Example: adapter position 3 with a footer maps to data index 2; the footer row
                // itself gets no bind and no click listener here.
                int dataIndex = position - 1;
                bindHolder((V) holder, position, dataIndex, scrollSettling);
                holder.itemView.setOnClickListener(createClickListener(dataIndex));
            }
        } else {
            bindHolder((V) holder, position, position, scrollSettling);
            holder.itemView.setOnClickListener(createClickListener(position));
        }
    }

    public void addAll(List<D> items) {
        int start = data.size();
        data.addAll(items);
        // Only the appended range is signalled, starting at the old size, rather than the whole
        // data set.
        notifyItemRangeInserted(start, items.size());
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer row gets type -1, which createViewHolderForType maps to the footer holder;
        // other rows pass their data index to getItemType.
        return hasFooter() ? isFooterPosition(position) ? -1 :
                getItemType(position - 1) : getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolderForType(viewGroup, i);
    }

    public List<D> getData() {
        return data;
    }

    public void setData(List<D> items) {
        // The same list object is cleared and refilled in place; null leaves it empty, and a full
        // data-set change is signalled either way.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        // Footer presence depends only on a footer holder being set, not on footerEnabled.
        return getFooterHolder() != null;
    }
}
