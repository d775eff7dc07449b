/*
 * Caches child views of a row by view id, so each id's findViewById search runs once per holder
 * and later binds reuse the stored view.
 */
package com.teldato.tool;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewfourHolder extends RecyclerView.ViewHolder {
	
	private  SparseArray<View> views = new SparseArray<View>();

	public SuperViewfourHolder(View itemView) {
		super(itemView);
	}
	
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// An id with no matching view stores null, so that id is searched again on every call.
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}
}
