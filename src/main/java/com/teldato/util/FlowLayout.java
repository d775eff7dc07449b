/*
 * A view group that places visible children in rows of measured widths. By default it fills each
 * row until the next child would overflow and then opens a new one. onMeasure decides each child's
 * row and left offset and each row's top, keeping them in fields that onLayout only reads, so the
 * layout always follows the last measure pass. GONE children get row -1 and are skipped.
 */
package com.teldato.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children out left to right in rows, starting a new row when a child does not fit. After
 * relayoutToCompress each child goes into the first row that still has room for it, so short
 * children fill the gaps that longer ones left at the end of earlier rows.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Once set by relayoutToCompress this is never cleared, so every later measure also packs
     * first-fit.
     */
    private boolean compress;
    private int[] childRow = new int[0];
    private int[] childLeft = new int[0];
    private final List<Integer> rowTops = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void relayoutToCompress() {
        compress = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width rows may use inside the padding; the spec's size is taken whatever its mode.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        childRow = new int[count];
        childLeft = new int[count];
        List<Integer> rowWidths = new ArrayList<>();
        List<Integer> rowHeights = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            childRow[i] = -1;
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Take maxWidth 100 and widths 60, 50, 30. Without compress, 60 goes to row 0, 50
            // opens row 1, and 30 is tried from the last row and joins 50. With compress, 30 is
            // tried from row 0 and fits after 60 at left 60.
            int row = compress ? 0 : Math.max(0, rowWidths.size() - 1);
            // A child wider than maxWidth fits no row, so the loop runs past the last row and the
            // child gets a row of its own.
            while (row < rowWidths.size() && rowWidths.get(row) + w > maxWidth) {
                row++;
            }
            if (row == rowWidths.size()) {
                rowWidths.add(0);
                rowHeights.add(0);
            }
            childRow[i] = row;
            childLeft[i] = rowWidths.get(row);
            rowWidths.set(row, rowWidths.get(row) + w);
            rowHeights.set(row, Math.max(rowHeights.get(row), child.getMeasuredHeight()));
        }
        rowTops.clear();
        int height = 0;
        int width = 0;
        // Rows stack with no gaps: each top is the sum of the heights before it, and a row's
        // height is that of its tallest child.
        for (int row = 0; row < rowHeights.size(); row++) {
            rowTops.add(height);
            height += rowHeights.get(row);
            width = Math.max(width, rowWidths.get(row));
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The length check keeps indexes from the last measure in range if children were added
        // since.
        for (int i = 0; i < getChildCount() && i < childRow.length; i++) {
            if (childRow[i] < 0) {
                continue;
            }
            View child = getChildAt(i);
            int left = getPaddingLeft() + childLeft[i];
            int top = getPaddingTop() + rowTops.get(childRow[i]);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
