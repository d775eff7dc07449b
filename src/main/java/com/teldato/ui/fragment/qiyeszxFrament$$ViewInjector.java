/*
 * Binds the fragment's three view fields to views found by id in a source object, and clears them
 * again. Each found view is cast to the declared type of its field.
 */
package com.teldato.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class qiyeszxFrament$$ViewInjector {
  /**
   * Each lookup is a required one. The field name is passed as the description the finder uses
   * when the id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final qiyeszxFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.flVis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls the same three fields that inject sets, so the fragment no longer holds references to
   * those views.
   */
  public static void reset(qiyeszxFrament target) {
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
