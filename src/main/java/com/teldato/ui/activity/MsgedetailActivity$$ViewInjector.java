/*
 * Binds the detail layout's views onto MsgedetailActivity's fields by id, and makes a tap on the
 * back view call the no-argument onViewClicked. reset nulls the same five fields so the activity
 * holds no views after unbinding.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class MsgedetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MsgedetailActivity target, Object source) {
        View view;
        // Only back gets a click listener; commit is bound as a field only, with no click handling
        // here.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    target.onViewClicked();
                }
            });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.tvKemoble = (TextView) finder.findRequiredView(source, R.id.tv_kemoble, "field 'tvKemoble'");
    }

    /**
     * Clears every field that inject set, in the same order.
     */
    public static void reset(MsgedetailActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.tvKemoble = null;
    }
}
