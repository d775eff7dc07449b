/*
 * Binds MessageFramnet's name label, empty-state layout, LuRecyclerView and SwipeRefreshLayout to
 * its fields by id, with the finder failing if any view is missing. reset sets all four fields
 * back to null, so the fragment holds no views once they are released.
 */
package com.teldato.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class MessageFramnet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.fragment.MessageFramnet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.flVis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    // The cast assumes the recyclerview element in the layout is a LuRecyclerView.
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.teldato.ui.fragment.MessageFramnet target) {
    target.tvName = null;
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
