/*
 * Binds the three view fields of ZdzaosFragment. inject looks up each id in source through the
 * finder and casts the view to the field's type, and reset sets the same fields back to null.
 */
package com.teldato.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class ZdzaosFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.fragment.ZdzaosFragment target, Object source) {
    View view;
    // The last argument names the field, for the error raised when the id is absent from source.
    view = finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.flVis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.teldato.ui.fragment.ZdzaosFragment target) {
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
