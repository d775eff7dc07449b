/*
 * Binds the about screen's title bar, commit frame and web view to fields, and wires the back
 * button to the no-argument onViewClicked, unlike the injectors here that pass the clicked view.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class GyuserActivity$$ViewInjector {
  /**
   * Only the back button gets a click listener; the other views are just looked up, and a missing
   * id fails inside findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.activity.GyuserActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
    });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tvContext = (WebView) finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
  }

  /**
   * Nulls the five fields that inject filled.
   */
  public static void reset(com.teldato.ui.activity.GyuserActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvContext = null;
  }
}
