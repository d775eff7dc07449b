/*
 * Binds the user-info screen's views onto a UserinfoActivity and sends their clicks back to it.
 * inject looks up each required view by id in source, casts it to the field's declared type and
 * stores it on the target. Seven of the views also get a click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. reset sets every bound field back to
 * null.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;
import com.teldato.util.RoundAngleImageView;

public class UserinfoActivity$$ViewInjector {
  /**
   * Each cast must match the widget type declared for that id in the layout, or the assignment
   * throws ClassCastException. The text passed to findRequiredView names the field and method
   * being bound, for the message reported when the id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final UserinfoActivity target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each listener has to be attached before
    // the next findRequiredView call replaces it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it, and every listener here
          // calls the same handler.
          target.onViewClicked(p0);
        }
      }
    );
    // tvName, tvCommiy, tvPhone and imback are stored without a click listener.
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
    view = finder.findRequiredView(source, R.id.im_photo, "field 'imPhoto' and method 'onViewClicked'");
    target.imPhoto = (RoundAngleImageView) view;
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
    view = finder.findRequiredView(source, R.id.imback, "field 'imback'");
    target.imback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
    target.tvUsername = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tv_user_type' and method 'onViewClicked'");
    target.tv_user_type = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_user_email, "field 'tv_user_email' and method 'onViewClicked'");
    target.tv_user_email = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_user_addr, "field 'tv_user_addr' and method 'onViewClicked'");
    target.tv_user_addr = (TextView) view;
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
  }

  /**
   * Clears all eleven fields so the target holds no view references. Callbacks that check
   * tvUsername for null in UserinfoActivity stop early after this.
   */
  public static void reset(UserinfoActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.imPhoto = null;
    target.imback = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tv_user_type = null;
    target.tv_user_email = null;
    target.tv_user_addr = null;
  }
}
