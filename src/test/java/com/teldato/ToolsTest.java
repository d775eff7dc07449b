/*
 * Checks the three-layout list adapter and the rounded image view without an activity. One test
 * records the insert notifications sent by addAll. The other measures a view and rounds a resource
 * bitmap through it.
 */
package com.teldato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldato.tool.ListBase3Adapter;
import com.teldato.tool.RoundRectImageView;
import com.teldato.tool.SuperTwoViewHolder;
import com.teldato.tool.SuperViewHolder;
import com.teldato.tool.SuperViewfourHolder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapter with two header rows and the rounded image view. */
public class ToolsTest extends AppTestBase {

    @Test
    public void addedRowsAreAnnouncedAfterTheTwoHeaderRows() {
        // Layout ids of 0 and empty binders are enough, because the test only watches
        // notifications and the item count and never creates a row view.
        ListBase3Adapter<String> adapter = new ListBase3Adapter<String>(context()) {
            public int getLayouttopId() {
                return 0;
            }

            public int getLayoutcenterId() {
                return 0;
            }

            public int getLayoutId() {
                return 0;
            }

            public void onBindItemHolder(SuperViewHolder holder, int position) {
            }

            public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            }

            public void onBindItem3Holder(SuperViewfourHolder holder, int position) {
            }
        };
        List<int[]> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
        adapter.addAll(Arrays.asList("a", "b", "c", "d", "e"));
        adapter.addAll(Arrays.asList("f", "g", "h"));
        // The two header rows push data positions up by 2: five items go in at 2, then three more
        // at 2 + 5 = 7.
        assertArrayEquals(new int[]{2, 5}, inserted.get(0));
        assertArrayEquals(new int[]{7, 3}, inserted.get(1));
        // Eight data items plus the two header rows give 10.
        assertEquals(10, adapter.getItemCount());
    }

    @Test
    public void roundBitmapFromAResourceTakesTheMeasuredSize() {
        RoundRectImageView view = new RoundRectImageView(context());
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        // Measured at 40 by 30, the rounded bitmap must take that size rather than the resource
        // image's own.
        Bitmap round = view.getRoundBitmapByShader(context(), view, R.mipmap.ic_share, 5);
        assertEquals(40, round.getWidth());
        assertEquals(30, round.getHeight());
    }
}
