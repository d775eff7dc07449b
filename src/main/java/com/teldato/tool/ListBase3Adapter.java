/*
 * Base RecyclerView adapter whose first two rows are fixed headers and whose remaining rows come
 * from mDataList. getItemViewType picks the type by position alone. onCreateViewHolder inflates
 * the subclass layout for that type into a matching holder class, and onBindViewHolder sends each
 * holder to its own abstract bind method. Subclasses supply three layouts and three binders.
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

public abstract class ListBase3Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mDataList = new ArrayList<>();
    protected Context mContext;
    private LayoutInflater mInflater;
    /**
     * View-type values: position 0 is TYPE_TOP_IMAGE, position 1 is TYPE_CERTER_IMAGE, and every
     * later position is TYPE_BOTTON_IMAGE.
     */
    public final static int TYPE_TOP_IMAGE = 0;
    public final static int TYPE_CERTER_IMAGE = 1;
    public final static int TYPE_BOTTON_IMAGE = 2;

    public ListBase3Adapter(Context context) {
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
        } else if (viewType == TYPE_CERTER_IMAGE) {
            view = mInflater.inflate(getLayoutcenterId(), parent, false);
            return new SuperViewfourHolder(view);
        } else {
            view = mInflater.inflate(getLayoutId(), parent, false);
            return new SuperTwoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, matching the class chosen per type in onCreateViewHolder.
        // The position passed on is the adapter position, so a data-row binder must subtract 2 to
        // index mDataList (position 2 is item 0).
        if (holder instanceof SuperViewHolder) {
            onBindItemHolder((SuperViewHolder) holder, position);
        } else if (holder instanceof SuperViewfourHolder) {
            onBindItem3Holder((SuperViewfourHolder) holder, position);
        } else {
            onBindItem2Holder((SuperTwoViewHolder) holder, position);
        }

    }


    @Override
    public int getItemCount() {

        // The two headers always count, so an empty list still shows 2 rows.
        return mDataList.size() + 2;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the contents in place and keeps the same list object, so a reference obtained from
     * getDataList stays current.
     */
    public void setDataList(Collection<T> list) {
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            // Adapter positions are offset by the two headers, so the new rows start at data index
            // plus 2; with 5 items and 3 added, the new rows are adapter positions 7 to 9.
            notifyItemRangeInserted(lastIndex + 2, list.size());
        }

    }

    /**
     * Takes a data index, not an adapter position, and refreshes every row instead of announcing a
     * single removal.
     */
    public void remove(int position) {
        this.mDataList.remove(position);
        notifyDataSetChanged();

    }

    public void clear() {

        this.mDataList.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP_IMAGE;
        } else if (position == 1) {
            return TYPE_CERTER_IMAGE;
        } else {
            return TYPE_BOTTON_IMAGE;
        }
    }


    public abstract int getLayouttopId();

    public abstract int getLayoutcenterId();

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    /**
     * Empty hook that takes a payload list; nothing in this class calls it.
     */
    public void onBindItemHolder(SuperViewHolder holder, int position, List<Object> payloads) {

    }


    public abstract void onBindItem2Holder(SuperTwoViewHolder holder, int position);

    public abstract void onBindItem3Holder(SuperViewfourHolder holder, int position);
}
