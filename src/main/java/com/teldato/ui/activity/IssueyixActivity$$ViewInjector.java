/*
 * Binds the issue fragment's layout views into its fields and sends clicks on comnitBTM2, tv_type
 * and tv_adder to the fragment's onViewClicked. The fragment calls inject once its view exists and
 * reset when that view is destroyed, so the fields hold views only between those two calls.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldato.R;

public class IssueyixActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks the id up in source and throws if it is absent; the quoted
   * text names the field or method in that error. The fields must exist before the fragment's
   * click handler reads them.
   */
  public static void inject(ButterKnife.Finder finder, final IssueyixActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_context, "field 'etContext'");
    target.etContext = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_lxirne, "field 'tvLxirne'");
    target.tvLxirne = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
    target.tvUserphone = (EditText) view;
    view = finder.findRequiredView(source, R.id.comnitBTM2, "field 'comnitBTM2' and method 'onViewClicked'");
    target.comnitBTM2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (LinearLayout) view;
    // tv_type is bound only for its click listener and is stored in no field, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_type, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_adder, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the five stored fields are cleared; the listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(IssueyixActivity target) {
    target.etContext = null;
    target.tvLxirne = null;
    target.tvUserphone = null;
    target.comnitBTM2 = null;
    target.scrollView = null;
  }
}
