/*
 * Binds the views of the message-list layout onto MsgIntroActivity's annotated fields by resource
 * id, and routes taps on the back view to the activity's onViewClicked. The tapped view is passed
 * along so that the handler can switch on its id. inject must run once the layout is in place so
 * the ids resolve, and reset clears the same five fields again.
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

public class MsgIntroActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MsgIntroActivity target, Object source) {
        View view;
        // The description names both the field and the click method that depend on this id, so a
        // missing view is reported against both uses.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    public static void reset(MsgIntroActivity target) {
        target.back = null;
        target.tvName = null;
        target.flVis = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
