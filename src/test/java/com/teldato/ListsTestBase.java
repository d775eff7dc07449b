package com.teldato;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/** Shared by the list tests: drives a list's rows and footer. */
public abstract class ListsTestBase extends AppTestBase {

    /** Rows of the wrapped list adapter (the wrapper's last row is the load-more footer). */
    protected static int rows(RecyclerView list) {
        // The wrapper adds one footer row, so it is subtracted. A list with no adapter yet counts
        // as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    /** Brings the footer into view, which asks for the next page when there is one. */
    protected static void scrollToEnd(RecyclerView list) {
        // The last adapter position is the footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.isLayoutRequested());
    }

    /** Taps the row at the given list position and returns the screen it started (or null). */
    protected static Intent click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only takes effect on the next layout, so wait until the row is bound.
        waitFor(() -> list.findViewHolderForLayoutPosition(position) != null);
        list.findViewHolderForLayoutPosition(position).itemView.performClick();
        return nextStarted();
    }

    /** The footer's hint: "" while idle, the loading text, or the all-loaded text. */
    protected static String footer(RecyclerView list) {
        scrollToEnd(list);
        return ((TextView) list.findViewHolderForLayoutPosition(list.getAdapter().getItemCount() - 1).itemView)
                .getText().toString();
    }

    /** Loads the next pages up to the given row count; then the footer says all is loaded and no request goes out. */
    protected void assertPagesUpTo(RecyclerView list, int total) {
        scrollToEnd(list);
        waitFor(() -> rows(list) == total);
        // Taking the count before reading the footer shows that showing the all-loaded footer
        // sends nothing.
        int sent = requests.get();
        assertEquals("已经全部加载完毕!", footer(list));
        assertEquals(sent, requests.get());
    }

    /**
     * A later page that fails is asked for again: offline the next page's request fails, and back
     * online, scrolling to the end again loads that page up to the given row count.
     */
    protected void assertFailedPageLoadsAgain(RecyclerView list, int total) {
        int shown = rows(list);
        offline();
        scrollToEnd(list);
        waitForAnswers();
        // A failed page adds no rows.
        assertEquals(shown, rows(list));
        online();
        // Scrolling back to the top first lets the footer come into view again, which is what asks
        // for the page.
        list.scrollToPosition(0);
        waitFor(() -> !list.isLayoutRequested());
        int sent = requests.get();
        scrollToEnd(list);
        // Exactly one request goes out for the retried page.
        assertEquals(sent + 1, requests.get());
        waitFor(() -> rows(list) == total);
    }

    /** Checks the started screen and one of its extras. */
    protected static void assertOpens(Intent started, Class<?> screen, String extra, Object value) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Compared with equals, so the boxed type of the value must match the extra's type.
        assertEquals(value, started.getExtras().get(extra));
    }
}
