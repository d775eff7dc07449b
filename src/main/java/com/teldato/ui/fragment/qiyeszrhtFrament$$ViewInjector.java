/*
 * Binds the fragment's three view fields to the views with the matching ids, and clears them
 * again. inject sets the fields that the fragment's list code reads, and reset nulls them.
 */
package com.teldato.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class qiyeszrhtFrament$$ViewInjector {
  /**
   * ButterKnife's findRequiredView fails when a view is missing, and the description names the
   * field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final qiyeszrhtFrament target, Object source) {
    target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Once this runs, the fragment's onError skips its view updates, because it checks recyclerview
   * for null.
   */
  public static void reset(qiyeszrhtFrament target) {
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
