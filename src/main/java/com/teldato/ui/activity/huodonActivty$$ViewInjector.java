/*
 * Binds the views that huodonActivty marks with @InjectView, wires its back button, and clears
 * those bindings. inject fetches each required view by id from source, casts it to the field's
 * type and stores it on the target, so a layout view of another type fails at the cast. reset
 * nulls the same fields. The activity's network callbacks then treat the null recyclerview as a
 * reason to ignore a late response.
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

public class huodonActivty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final huodonActivty target, Object source) {
        View view;
        // The description string names the field and the handler for the error ButterKnife raises
        // when the id is missing.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        // The handler takes no argument, so the clicked view is not passed on.
                        target.onViewClicked();
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    public static void reset(huodonActivty target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.flVis = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
