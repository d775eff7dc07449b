/*
 * Binds IssueFragment's two tab labels and its ViewPager by id, with the finder failing if any of
 * them is missing. Both labels get a click listener that passes the clicked view to onViewClicked,
 * which switches on its id. reset nulls the three fields but leaves the listeners on the views.
 */
package com.teldato.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class IssueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.fragment.IssueFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btm1, "field 'tvBtm1' and method 'onViewClicked'");
    target.tvBtm1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // p0 is the clicked label, and onViewClicked tells the two labels apart by its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm2, "field 'tvBtm2' and method 'onViewClicked'");
    target.tvBtm2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  public static void reset(com.teldato.ui.fragment.IssueFragment target) {
    target.tvBtm1 = null;
    target.tvBtm2 = null;
    target.viewpager = null;
  }
}
