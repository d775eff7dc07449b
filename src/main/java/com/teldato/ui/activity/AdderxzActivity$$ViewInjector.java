/*
 * Binds the address picker's views to its fields and routes clicks on the back button, the
 * right-hand text and the second title to one shared handler. inject must run once the layout
 * exists; reset afterwards clears the same five fields.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class AdderxzActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws if the id is absent from source; the quoted text only names
   * the field or method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.activity.AdderxzActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
    });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
    });
    view = finder.findRequiredView(source, R.id.tv_tilte2, "field 'tvTilte2' and method 'onViewClicked'");
    target.tvTilte2 = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
    });
    target.expandList = (ExpandableListView) finder.findRequiredView(source, R.id.expand_list, "field 'expandList'");
  }

  /**
   * Nulls every injected field so the activity no longer holds the views; the click listeners set
   * by inject stay attached to the views themselves.
   */
  public static void reset(com.teldato.ui.activity.AdderxzActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvRight = null;
    target.tvTilte2 = null;
    target.expandList = null;
  }
}
