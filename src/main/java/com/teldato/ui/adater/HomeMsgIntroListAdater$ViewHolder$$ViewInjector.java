/*
 * Binds the list row holder's single title view, found by R.id.tv_tilte; reset clears it.
 */
package com.teldato.ui.adater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class HomeMsgIntroListAdater$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HomeMsgIntroListAdater.ViewHolder target, Object source) {
    View view;
    // This lookup is required, so the row layout must contain tv_tilte.
    view = finder.findRequiredView(source, R.id.tv_tilte, "field 'tvTilte'");
    target.tvTilte = (TextView) view;
  }

  public static void reset(HomeMsgIntroListAdater.ViewHolder target) {
    target.tvTilte = null;
  }
}
