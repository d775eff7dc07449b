/*
 * Binds SousuoActivity's view fields to the views with matching ids in source and wires clicks.
 * inject casts each found view to its field's type. For back and tv_search it also attaches a
 * listener that passes the clicked view to onViewClicked, which tells the two apart by id.
 */
package com.teldato.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class SousuoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SousuoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // edKeyword, flVis, recyclerview and swipeRefreshLayout get no listener; the search keyword is
    // read from edKeyword only when tv_search is clicked.
    target.edKeyword = (EditText) finder.findRequiredView(source, R.id.ed_keyword, "field 'edKeyword'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulls the same six fields inject filled; SousuoActivity's response callbacks check
   * recyclerview for null, so a reply arriving after this is dropped instead of touching cleared
   * views.
   */
  public static void reset(SousuoActivity target) {
    target.back = null;
    target.edKeyword = null;
    target.tvSearch = null;
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
