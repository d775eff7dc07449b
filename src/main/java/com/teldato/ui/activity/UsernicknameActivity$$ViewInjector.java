/*
 * Binds the nickname/email editing screen's views onto a UsernicknameActivity. inject finds each
 * required view by id in source, casts it and stores it, then attaches click listeners to back and
 * commit that forward to target.onViewClicked. reset sets all five fields back to null.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class UsernicknameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UsernicknameActivity target, Object source) {
    View view;
    // Each cast must match the widget type of that id in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    // edNickname only holds input and gets no listener; its text is read when commit is tapped.
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'edNickname'");
    target.edNickname = (EditText) view;
  }

  /**
   * Afterwards the target holds no view references.
   */
  public static void reset(UsernicknameActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.edNickname = null;
  }
}
