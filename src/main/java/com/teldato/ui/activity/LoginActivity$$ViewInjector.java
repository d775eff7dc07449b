/*
 * Binds the login screen's fourteen view fields from the activity's layout and attaches a click
 * listener to back, bt_getAuthCode, tv_agreement, tv_privacy and comnit. Each of those five
 * listeners forwards to LoginActivity.onViewClicked, which switches on the view id. reset nulls
 * every bound field so the activity stops referring to its views.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from source, and the quoted string names the field
   * and method in that error. A field is assigned before its listener, so the field is already set
   * when onViewClicked runs.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (TextView) view;
    // commit is stored as a field only and gets no listener. The submit button that triggers login
    // is comnit, bound further down.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.rled1, "field 'rled1'");
    target.rled1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    target.fgCode = (EditText) view;
    // The code-request button is both stored and listened to: the login screen's countdown changes
    // its text and clickability through this field.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = (RelativeLayout) view;
    // The checkbox is read during submit to require that the agreement terms were accepted. It has
    // no listener of its own.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The field is named tv_privacy, with an underscore, and the assignment must keep that exact
    // spelling.
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onViewClicked'");
    target.tv_privacy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_agree, "field 'rlAgree'");
    target.rlAgree = (RelativeLayout) view;
    // comnit is the login submit button. Its click goes to the same onViewClicked as the other
    // four listeners.
    view = finder.findRequiredView(source, R.id.comnit, "field 'comnit' and method 'onViewClicked'");
    target.comnit = (Button) view;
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
   * Clears all fourteen fields, including commit, which has no listener. The listeners stay on the
   * views.
   */
  public static void reset(LoginActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.etPhone = null;
    target.rled1 = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.tv_privacy = null;
    target.rlAgree = null;
    target.comnit = null;
  }
}
