/*
 * Binds the two views HuanjianlFragment needs. inject looks up each id through the ButterKnife
 * finder, which fails if the view is missing, and casts it into the fragment's field; reset sets
 * both fields back to null.
 */
package com.teldato.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldato.R;

public class HuanjianlFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.fragment.HuanjianlFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = (WebView) view;
    view = finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.flVis = (LinearLayout) view;
  }

  public static void reset(com.teldato.ui.fragment.HuanjianlFragment target) {
    target.tvContext = null;
    target.flVis = null;
  }
}
