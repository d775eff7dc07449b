/*
 * Row holder that caches findViewById results by id in a SparseArray, so repeated getView calls
 * during rebinding search the item layout only once per view.
 */
package com.teldato.tool;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperTwoViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    public SuperTwoViewHolder(@NonNull View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view class fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }
}
