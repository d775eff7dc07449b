/*
 * Binds the views of a MyliulActivity to its fields and routes a click on the back view to its
 * onViewClicked method. inject looks each view up by resource id through the ButterKnife Finder
 * and casts it to the field's type; reset sets the same seven fields back to null.
 */
package com.teldato.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldato.R;

public class MyliulActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, and the casts assume each id in the layout is the
   * view type its field declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.activity.MyliulActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found, so every id
    // used here must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.flVis = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.recyclerview = (com.github.jdsjlzx.recyclerview.LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Drops every view reference that inject set; nothing else in the target is changed.
   */
  public static void reset(com.teldato.ui.activity.MyliulActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
