/*
 * Binds each view field of UserFragment to the view with the matching resource id in the given
 * source. It also attaches a click listener to ten of those views (nine RelativeLayout rows and
 * one Button), and every listener forwards to the fragment's single onViewClicked handler. inject
 * must run once the layout holding all these ids exists. reset sets every field that inject
 * assigned back to null.
 */
package com.teldato.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;
import com.teldato.util.RoundAngleImageView;

public class UserFragment$$ViewInjector {
  /**
   * The finder hides whether source is a view or an activity. findRequiredView fails when an id is
   * absent, and its description string names the field and method so the error points at the
   * binding that broke.
   */
  public static void inject(ButterKnife.Finder finder, final UserFragment target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.userphoto = (RoundAngleImageView) finder.findRequiredView(source, R.id.userphoto, "field 'userphoto'");
    target.tvUsername = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUserphone = (TextView) finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
    // One local is reused for every clickable view. Each listener captures the final target rather
    // than this variable, so reassigning it later does not change earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.rl_userinfo, "field 'rlUserinfo' and method 'onViewClicked'");
    target.rlUserinfo = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // All listeners share one handler, which tells the views apart with v.getId(). A new
          // clickable view therefore needs both a listener here and a case there.
          target.onViewClicked(v);
        }
      });
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.imbg1 = (ImageView) finder.findRequiredView(source, R.id.imbg1, "field 'imbg1'");
    view = finder.findRequiredView(source, R.id.myatter, "field 'myatter' and method 'onViewClicked'");
    target.myatter = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvYknum = (TextView) finder.findRequiredView(source, R.id.tv_yknum, "field 'tvYknum'");
    target.imbg2 = (ImageView) finder.findRequiredView(source, R.id.imbg2, "field 'imbg2'");
    view = finder.findRequiredView(source, R.id.issue_commit, "field 'issueCommit' and method 'onViewClicked'");
    target.issueCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.touzi_commit, "field 'touziCommit' and method 'onViewClicked'");
    target.touziCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_liujilv, "field 'rlLiujilv' and method 'onViewClicked'");
    target.rlLiujilv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mylxikf, "field 'mylxikf' and method 'onViewClicked'");
    target.mylxikf = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mysting, "field 'mysting' and method 'onViewClicked'");
    target.mysting = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_agreement, "field 'rl_user_agreement' and method 'onViewClicked'");
    target.rl_user_agreement = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.comnitBTM, "field 'comnitBTM' and method 'onViewClicked'");
    // This cast is to Button, not RelativeLayout like the other rows. The cast must match the
    // widget type in the layout, or inject throws a ClassCastException.
    target.comnitBTM = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Called after the view hierarchy is torn down, so the fragment keeps no references to dead
   * views. The listeners set in inject remain on the views themselves; only the fields are
   * cleared.
   */
  public static void reset(UserFragment target) {
    target.tvName = null;
    target.userphoto = null;
    target.tvUsername = null;
    target.tvUserphone = null;
    target.rlUserinfo = null;
    target.tvPrice = null;
    target.imbg1 = null;
    target.myatter = null;
    target.tvYknum = null;
    target.imbg2 = null;
    target.issueCommit = null;
    target.touziCommit = null;
    target.rlLiujilv = null;
    target.mylxikf = null;
    target.mysting = null;
    target.rl_user_agreement = null;
    target.rl_privacy = null;
    target.comnitBTM = null;
  }
}
