/*
 * Base RecyclerView adapter that puts one header row before its data. getItemViewType gives
 * position 0 the top type, onCreateViewHolder inflates getLayouttopId() for it and getLayoutId()
 * for the rest, and onBindViewHolder passes each holder to the matching abstract bind method.
 * Subclasses supply the two layouts and the binds. Data changes go through addAll and clear so
 * that notifications account for the header offset.
 */
package com.teldato.tool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter with one fixed header row before the data: position 0 uses the top layout, positions
 * from 1 on the list layout. onBindItem2Holder gets the adapter position, so data index is
 * position - 1.
 */
public abstract class ListBase2Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the data rows; the header has no entry here.
     */
    protected List<T> mDataList = new ArrayList<>();
    protected Context mContext;
    private LayoutInflater mInflater;
    public final static int TYPE_TOP_IMAGE = 0;
    public final static int TYPE_BOTTON_IMAGE = 1;

    public ListBase2Adapter(Context context) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TOP_IMAGE) {
            view = mInflater.inflate(getLayouttopId(), parent, false);
            return new SuperViewHolder(view);
        } else {
            view = mInflater.inflate(getLayoutId(), parent, false);
            return new SuperTwoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuperViewHolder) {
            onBindItemHolder((SuperViewHolder) holder, position);
        } else {
            onBindItem2Holder((SuperTwoViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size because of the header, so an empty list still shows it: size
        // 0 gives count 1.
        return mDataList.size() + 1;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        int lastIndex = this.mDataList.size();
        // Notifies at lastIndex + 1 because of the header: with 3 rows at positions 1 to 3, adding
        // 2 inserts positions 4 and 5. addAll returns false for an empty collection, so nothing is
        // notified then.
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex + 1, list.size());
        }
    }

    public void clear() {
        this.mDataList.clear();
        // Only the data is removed; the header row stays.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP_IMAGE : TYPE_BOTTON_IMAGE;
    }

    public abstract int getLayouttopId();

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public abstract void onBindItem2Holder(SuperTwoViewHolder holder, int position);
}
