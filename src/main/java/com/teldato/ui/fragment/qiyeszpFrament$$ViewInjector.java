/*
 * Binds the fragment's three view fields to views looked up by id in a source, and later clears
 * them again; inject has to run before those fields are used, and reset drops the view references.
 */
package com.teldato.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class qiyeszpFrament$$ViewInjector {
  /**
   * ButterKnife's findRequiredView fails rather than returning null when an id is absent from the
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final qiyeszpFrament target, Object source) {
    target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  public static void reset(qiyeszpFrament target) {
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
