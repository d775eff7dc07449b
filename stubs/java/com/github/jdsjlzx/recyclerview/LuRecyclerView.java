/*
 * Stand-in for LRecyclerView's LuRecyclerView: a RecyclerView whose adapter (LuRecyclerViewAdapter)
 * ends with a footer row showing the loading / all-loaded hint. When the footer row comes into view
 * and no refresh or load is running and not everything is loaded, it asks OnLoadMoreListener for the
 * next page. The third hint (network error) is taken but not shown: no caller reports a failed page.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * This stub has no pull-to-refresh header or network-error footer, unlike LRecyclerView, which
 * offers both along with this load-more footer.
 */
public class LuRecyclerView extends RecyclerView {
    private final TextView footer;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading, noMore, refreshing;
    private String loadingHint = "", noMoreHint = "";
    private int indicatorColor, hintColor;

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        indicatorColor = hintColor = footer.getCurrentTextColor();
    }

    public void setAdapter(LuRecyclerViewAdapter adapter) {
        adapter.setFooterView(footer);
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * This stub has no progress indicator, so the indicator colour is used for the hint text while
     * loading, unlike LRecyclerView, which colours its loading animation with it.
     */
    public void setFooterViewColor(int indicatorColorRes, int hintColorRes, int bgColorRes) {
        indicatorColor = ContextCompat.getColor(getContext(), indicatorColorRes);
        hintColor = ContextCompat.getColor(getContext(), hintColorRes);
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
        showFooter();
    }

    /**
     * The noNetwork hint is ignored in this stub, whereas LRecyclerView keeps it for its
     * network-error footer.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        showFooter();
    }

    public void refreshComplete(int pageSize) {
        loading = false;
        refreshing = false;
        showFooter();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            loading = false;
            noMore = false;
        }
        showFooter();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        loadMoreIfAtEnd();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (onLoadMoreListener == null || loading || noMore || refreshing || getAdapter() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            loading = true;
            showFooter();
            onLoadMoreListener.onLoadMore();
        }
    }

    private void showFooter() {
        footer.setText(loading ? loadingHint : noMore ? noMoreHint : "");
        footer.setTextColor(loading ? indicatorColor : hintColor);
    }
}
