/*
 * Stand-in for LRecyclerView's OnItemClickListener: told which row of the wrapped adapter was tapped.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
