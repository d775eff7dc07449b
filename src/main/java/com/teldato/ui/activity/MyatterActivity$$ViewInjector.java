/*
 * Binds the views of a MyatterActivity layout to that activity's fields and clears them again.
 * inject looks up each required view by id in source, casts it to the field's type and stores it
 * on the target, and sends clicks on the back view to onViewClicked. reset sets the same seven
 * fields back to null.
 */
package com.teldato.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class MyatterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyatterActivity target, Object source) {
    View view;
    // The description names the field and method, and is used in the error raised when the view is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * After this runs, the activity's views read as null, which its network callbacks check before
   * touching the UI.
   */
  public static void reset(MyatterActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
