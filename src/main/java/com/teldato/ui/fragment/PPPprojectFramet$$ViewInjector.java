/*
 * Binds the three views PPPprojectFramet uses: inject looks each one up by id in the given source
 * and casts it onto the target field, and reset sets the same fields back to null.
 */
package com.teldato.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.teldato.R;

public class PPPprojectFramet$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field description in its message when an id is absent
     * from source.
     */
    public static void inject(ButterKnife.Finder finder, final PPPprojectFramet target, Object source) {
        target.flVis = (LinearLayout) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    public static void reset(PPPprojectFramet target) {
        target.flVis = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
