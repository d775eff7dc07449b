/*
 * Binds the web view screen's back, title, second button and web view fields by id. Clicks on both
 * buttons go to the single onViewClicked, which tells them apart by the clicked view's id. reset
 * clears the four fields.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
    target.genduo = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the view with this id in the layout is not a WebView, this cast throws.
    target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
  }

  public static void reset(WebViewActivity target) {
    target.back = null;
    target.tvName = null;
    target.genduo = null;
    target.webview = null;
  }
}
