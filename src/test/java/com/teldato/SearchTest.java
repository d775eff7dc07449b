/*
 * Exercises SousuoActivity through its keyword box and result list. The list's position 0 is a
 * header row holding the history tag flow, and results are read from position 1. The first test
 * covers tags added by each search in newest-first order, searching again from a tag, and the
 * clear button. The second covers which screen each row opens and paging. The helpers reach the
 * screen only through view ids and wait for rows to be bound before reading them.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.SousuoActivity;
import com.teldato.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** SousuoActivity: keyword search, history tags in the header row, clearing, paging, KIND routing. */
public class SearchTest extends ListsTestBase {

    /**
     * The text is set before the click so the search button reads the new keyword.
     */
    private static void search(SousuoActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.ed_keyword)).setText(keyword);
        screen.findViewById(R.id.tv_search).performClick();
    }

    /**
     * findViewHolderForLayoutPosition gives null until the row is laid out, so the wait must come
     * before the read.
     */
    private static String title(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForLayoutPosition(position) != null);
        return ((TextView) list.findViewHolderForLayoutPosition(position).itemView.findViewById(R.id.tv_tilte))
                .getText().toString();
    }

    /**
     * Joins the tag texts in flow order with single spaces. An empty flow gives "", and two tags
     * give for example "合作 杭州".
     */
    private static String tags(SousuoActivity screen) {
        ViewGroup flow = screen.findViewById(R.id.flowlayout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.append(((TextView) flow.getChildAt(i).findViewById(R.id.item_bt)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void searchesAndKeepsHistoryTagsThatSearchAgainUntilCleared() {
        loginAs("search");
        SousuoActivity screen = start(SousuoActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The flow layout sits in the header row, so it is only found once the list has bound that
        // row after the first request.
        waitFor(() -> requests.get() == 1 && screen.findViewById(R.id.flowlayout) != null);
        assertEquals("", tags(screen));

        search(screen, "杭州");
        waitFor(() -> rows(list) == 3 && tags(screen).equals("杭州"));
        assertEquals("杭州湾上虞经开区新材料项目", title(list, 1));
        search(screen, "合作");
        // The newer keyword comes first in the tags.
        waitFor(() -> rows(list) == 11 && tags(screen).equals("合作 杭州"));
        assertEquals("青山湖闲置厂房盘活合作", title(list, 1));
        // Scrolling to the end asks for the next page, so the row count grows past the first 11.
        scrollToEnd(list);
        waitFor(() -> rows(list) > 11);
        // Scrolling back to the top lets the header row, and with it the flow layout, be bound
        // again before it is read.
        list.scrollToPosition(0);
        waitFor(() -> screen.findViewById(R.id.flowlayout) != null);

        ViewGroup flow = screen.findViewById(R.id.flowlayout);
        // Child 1 is 杭州, from the order "合作 杭州". The tap fills the keyword box and replaces the
        // paged rows with that search's at most 3.
        flow.getChildAt(1).findViewById(R.id.item_bt).performClick();
        waitFor(() -> rows(list) <= 3);
        assertEquals("杭州", ((EditText) screen.findViewById(R.id.ed_keyword)).getText().toString());
        assertEquals("杭州湾上虞经开区新材料项目", title(list, 1));

        screen.findViewById(R.id.tv_qingkon).performClick();
        waitFor(() -> "清除记录成功".equals(toast()) && tags(screen).isEmpty());
    }

    @Test
    public void pagesUntilTheLastAndRoutesRowsPastTheHeaderByUrlThenKind() {
        SousuoActivity screen = start(SousuoActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        search(screen, "园");
        waitFor(() -> rows(list) == 11);

        // Position 0 is the header row, so clicking it starts no screen.
        assertNull(click(list, 0));
        assertOpens(click(list, 1), ProjectActivity.class, "userid", "301");
        assertOpens(click(list, 2), ProjectH5Activity.class, "userid", "201");
        Intent article = click(list, 5);
        assertOpens(article, MaasgedetailActivity.class, "type", 2);
        assertOpens(article, MaasgedetailActivity.class, "id", "105");
        assertOpens(click(list, 6), WebViewActivity.class, "webUrl", "https://www.mofcom.gov.cn/");

        assertFailedPageLoadsAgain(list, 13);
        assertPagesUpTo(list, 13);
        assertOpens(click(list, 12), ProjectH5Activity.class, "userid", "1102");

        // Leaving right after a search: its answer finds the screen gone.
        ActivityController<SousuoActivity> leaving = Robolectric.buildActivity(SousuoActivity.class).create().start().resume();
        search(leaving.get(), "园");
        leaving.pause().stop().destroy();
        // No assertion follows, so the test fails only if handling the answer that arrives after
        // destroy throws.
        waitForAnswers();
    }
}
