/*
 * Stand-in for LRecyclerView's OnLoadMoreListener: asked for the next page when the list's end shows.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
