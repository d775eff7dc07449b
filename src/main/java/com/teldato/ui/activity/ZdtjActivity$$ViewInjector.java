/*
 * Looks up the list screen's six views by id and assigns them to the activity's fields. No click
 * listener is set here, so the back view gets no handler from this binder. reset nulls all six
 * fields, which the activity's network callbacks check before touching the list.
 */
package com.teldato.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class ZdtjActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZdtjActivity target, Object source) {
    target.ll_top = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.back = (FrameLayout) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    // The list must be the library's LuRecyclerView, since the activity sets its footer hints and
    // load-more listener.
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  public static void reset(ZdtjActivity target) {
    target.ll_top = null;
    target.back = null;
    target.tvName = null;
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
