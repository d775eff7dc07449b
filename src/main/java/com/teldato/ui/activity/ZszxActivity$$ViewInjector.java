/*
 * Binds the views that ZszxActivity marks with @InjectView, wires its back button, and clears
 * those bindings again. inject looks up each required view by id in source, casts it to the
 * field's type and stores it on the target. A view of another type fails at the cast. reset nulls
 * the same fields, and the activity's network callbacks treat a null recyclerview as a reason to
 * drop a response.
 */
package com.teldato.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class ZszxActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZszxActivity target, Object source) {
        View view;
        // The description names the field and handler for the error ButterKnife raises when the id
        // is absent from source.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // The clicked view is passed on so onViewClicked can check its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    public static void reset(ZszxActivity target) {
        target.back = null;
        target.tvName = null;
        target.flVis = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
