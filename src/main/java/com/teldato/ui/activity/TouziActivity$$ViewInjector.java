/*
 * Binds TouziActivity's view fields to the views with matching ids in source, casting each found
 * view to its field's type. back and genduo also get a click listener that hands the clicked view
 * to onViewClicked. There the id decides between finishing and opening the search screen.
 */
package com.teldato.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class TouziActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TouziActivity target, Object source) {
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
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
    target.genduo = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.iv_genduo = (ImageView) finder.findRequiredView(source, R.id.iv_genduo, "field 'iv_genduo'");
    // The tablayout field is bound to the view with id tab, not to an id named after the field.
    target.tablayout = (TabLayout) finder.findRequiredView(source, R.id.tab, "field 'tablayout'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Undoes inject by nulling all six fields it assigned; the listeners set on back and genduo stay
   * on those views.
   */
  public static void reset(TouziActivity target) {
    target.back = null;
    target.tvName = null;
    target.genduo = null;
    target.iv_genduo = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
