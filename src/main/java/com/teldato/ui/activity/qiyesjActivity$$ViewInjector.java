/*
 * Binds the upgrade screen's header, tab strip and pager views to their fields. It routes clicks
 * on both the back view and the genduo view to the same onViewClicked(View) handler, which tells
 * the two apart by id.
 */
package com.teldato.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class qiyesjActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final qiyesjActivity target, Object source) {
    View view;
    // The lookup text lists both the field and the handler, because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is passed through so that the handler can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
    target.genduo = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The tab view is stored in the field tablayout; the lookup text records that the field name
    // differs from the id.
    view = finder.findRequiredView(source, R.id.tab, "field 'tablayout'");
    target.tablayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  /**
   * Clears the five fields that inject assigned.
   */
  public static void reset(qiyesjActivity target) {
    target.back = null;
    target.tvName = null;
    target.genduo = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
