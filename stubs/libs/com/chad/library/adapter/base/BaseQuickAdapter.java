/*
 * Stand-in replacement for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter, written from the
 * app's callers. Items are inflated from the one layout and bound by convert; mContext (and
 * getContext()) is the RecyclerView's context, set when the first holder is created. Header views
 * are stacked in one vertical layout at position 0, footers in one after the items; both span the
 * full width in a grid. Positions given to listeners and getItem are data positions (headers not
 * counted).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager.SpanSizeLookup mSpanLookup;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public Context getContext() {
        return mContext;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(Collection<? extends T> newData) {
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(newData);
        // callers may clear getData() before adding: then every row is new
        if (mData.size() == newData.size()) notifyDataSetChanged();
        else notifyItemRangeInserted(start, newData.size());
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newStack(header.getContext());
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
        fullSpanHeaders();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newStack(footer.getContext());
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) notifyItemInserted(getHeaderLayoutCount() + mData.size());
        fullSpanHeaders();
        return mFooterLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        return position - headers < mData.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            View stack = viewType == HEADER_VIEW ? mHeaderLayout : mFooterLayout;
            if (stack.getParent() != null) ((ViewGroup) stack.getParent()).removeView(stack);
            return createBaseViewHolder(stack);
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.adapter = this;
        // The click listener is set on every item view, so a listener given later still works and
        // items are clickable without one; the library sets it only when an OnItemClickListener
        // exists as the holder is created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) return;
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    /** Holder for an item view; an adapter whose K is a subclass of BaseViewHolder overrides this. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The library finds K's class by reflection and calls its View constructor; here a holder
        // subclass is created only if the adapter overrides this.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type != HEADER_VIEW && type != FOOTER_VIEW) {
            // A position past the data throws here, while the library passes getItem's null to
            // convert.
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        fullSpanHeaders();
    }

    private LinearLayout newStack(Context context) {
        LinearLayout stack = new LinearLayout(context);
        stack.setOrientation(LinearLayout.VERTICAL);
        stack.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return stack;
    }

    // In a grid, header and footer rows take all columns (checked again when a header or footer
    // is added, as the layout manager may be set after the adapter).
    private void fullSpanHeaders() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) mRecyclerView.getLayoutManager();
        if (grid.getSpanSizeLookup() == mSpanLookup) return;
        // Item rows keep the span of the grid's previous lookup; the library replaces it when
        // attached, giving each item span 1 unless the adapter's own span lookup is set.
        final GridLayoutManager.SpanSizeLookup items = grid.getSpanSizeLookup();
        mSpanLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                return type == HEADER_VIEW || type == FOOTER_VIEW ? grid.getSpanCount() : items.getSpanSize(position);
            }
        };
        grid.setSpanSizeLookup(mSpanLookup);
    }
}
