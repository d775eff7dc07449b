/*
 * Binds the grid cell holder's single text view, found by R.id.item_bt; reset clears it.
 */
package com.teldato.ui.adater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class ExpandableGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ExpandableGridAdapter.ViewHolder target, Object source) {
    View view;
    // This lookup is required, so each inflated cell layout must contain item_bt.
    view = finder.findRequiredView(source, R.id.item_bt, "field 'itemBt'");
    target.itemBt = (TextView) view;
  }

  public static void reset(ExpandableGridAdapter.ViewHolder target) {
    target.itemBt = null;
  }
}
