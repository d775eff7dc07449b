/*
 * Binds the project submission form's three inputs, submit button and container to fields, and
 * sends clicks on the submit button and on tv_type to onViewClicked with the clicked view.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldato.R;

public class IssueprojectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.activity.IssueprojectActivity target, Object source) {
    View view;
    target.etContext = (EditText) finder.findRequiredView(source, R.id.et_context, "field 'etContext'");
    target.tvLxirne = (EditText) finder.findRequiredView(source, R.id.tv_lxirne, "field 'tvLxirne'");
    target.tvUserphone = (EditText) finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
    view = finder.findRequiredView(source, R.id.comnitBTM2, "field 'comnitBTM2' and method 'onViewClicked'");
    target.comnitBTM2 = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
    });
    target.scrollView = (LinearLayout) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // tv_type gets only a click listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_type, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
    });
  }

  /**
   * Nulls the five injected fields; the fragment calls this from onDestroyView, and its network
   * callbacks test a field for null before touching views.
   */
  public static void reset(com.teldato.ui.activity.IssueprojectActivity target) {
    target.etContext = null;
    target.tvLxirne = null;
    target.tvUserphone = null;
    target.comnitBTM2 = null;
    target.scrollView = null;
  }
}
