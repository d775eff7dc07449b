/*
 * Binds the views of the activity's layout to its fields by id and wires the back view's click to
 * onViewClicked, which closes the screen. inject must run after the layout is set, because every
 * lookup is required. reset nulls the same five fields so the activity drops its view references.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class UserxieyiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserxieyiActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the given description
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tvContext = (WebView) finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
  }

  public static void reset(UserxieyiActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvContext = null;
  }
}
