/*
 * Binds the project detail screen's views to the activity's fields by resource id and sends clicks
 * on the back view to the activity's onViewClicked(); reset clears the same fields again.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.teldato.R;

public class huodondetailActivity$$ViewInjector {
  /**
   * Looks up each view in source through the finder, casts it to the field's type and stores it on
   * target. The text passed with each lookup names the field and method it serves. Every lookup is
   * required, so the layout must contain all eight ids.
   */
  public static void inject(ButterKnife.Finder finder, final huodondetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // Clicks on the back view go to onViewClicked(), which calls finish() to close the screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.genduo, "field 'genduo'");
    target.genduo = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.tv_baojiatilte, "field 'tvBaojiatilte'");
    target.tvBaojiatilte = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_projectadder, "field 'tvProjectadder'");
    target.tvProjectadder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baojiaprice, "field 'tvBaojiaprice'");
    target.tvBaojiaprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds references to the views.
   */
  public static void reset(huodondetailActivity target) {
    target.back = null;
    target.tvName = null;
    target.genduo = null;
    target.convenientBanner = null;
    target.tvBaojiatilte = null;
    target.tvProjectadder = null;
    target.tvBaojiaprice = null;
    target.tvContext = null;
  }
}
