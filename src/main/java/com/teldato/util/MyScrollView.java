/*
 * A ScrollView that forwards every scroll change to one optional listener. It always passes the
 * new Y offset first, then a top event if that offset is 0, or otherwise a bottom event when no
 * further downward scroll is possible.
 */
package com.teldato.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and reaching the top or the bottom.
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Also true when the content is shorter than the view.
     */
    public boolean isBottomEnd() {
        return !canScrollVertically(1);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScroll(t);
        // Top is checked first, so a scroll to offset 0 never also reports bottom.
        if (t == 0) {
            onScrollListener.onScrolledToTop();
        } else if (isBottomEnd()) {
            onScrollListener.onScrolledToBottom();
        }
    }

    public interface OnScrollListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScroll(int scrollY);
    }
}
