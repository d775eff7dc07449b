/*
 * A RecyclerView adapter base whose rows mirror mDataList. getItemCount is the list size, every
 * row is inflated from the subclass's single getLayoutId, and binding is handed to
 * onBindItemHolder with the row position. addAll appends items and announces only the new range,
 * while clear empties the list and redraws everything.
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
 * Adapter whose rows are the data list, one getLayoutId row per item.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected List<T> mDataList = new ArrayList<>();
    protected Context mContext;
    private LayoutInflater mInflater;

    public ListBaseAdapter(Context context) {
        this.mContext = context;
        // The inflater is taken once from the context given here and reused by every
        // onCreateViewHolder.
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout; attachToRoot false leaves adding the
        // view to RecyclerView.
        View view = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        // The old size is the first new index: with 3 items held and 2 added, rows 3 and 4 are
        // announced as inserted. Nothing is announced when addAll reports no change, as with an
        // empty collection.
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void clear() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);
}
