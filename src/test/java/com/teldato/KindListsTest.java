/*
 * Tests the project lists chosen by kind: each first shows ten rows, reloads a page that failed
 * offline, pages on to twelve rows and opens the right detail screen for a tapped row. A test
 * starts a screen with region extras and finds each page's RecyclerView through the fragment
 * manager. It then drives the list with the shared row, footer and routing helpers. A region with
 * no data must leave every page showing the placeholder and no rows. ZdtjActivity is started on
 * its own, and two fragments are hosted in a bare FragmentActivity.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.TouziActivity;
import com.teldato.ui.activity.WebViewActivity;
import com.teldato.ui.activity.ZdtjActivity;
import com.teldato.ui.activity.qiyesjActivity;
import com.teldato.ui.fragment.ZdzaosFragment;
import com.teldato.ui.fragment.qiyeszrhtFrament;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The KIND lists: PPPprojectFramet in TouziActivity, the two qiyesjActivity tabs, and the unstarted ones. */
public class KindListsTest extends ListsTestBase {

    /** What HomeFragment sends for a region choice ("" and "0" for the whole region). */
    private static Intent region(String address, String type) {
        // The flag extra is always "0" here, so only the address and type differ between tests.
        return new Intent().putExtra("ADDRESS", address).putExtra("TYPE", type).putExtra("flag", "0");
    }

    /** The list of each page of a tabbed screen, in tab order. */
    private static List<View> pages(FragmentActivity screen) {
        List<View> pages = new ArrayList<>();
        // Fragments whose view is still null are skipped, so a page index counts only fragments
        // that have built their view.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) {
                pages.add(fragment.getView());
            }
        }
        return pages;
    }

    private static RecyclerView list(FragmentActivity screen, int page) {
        // Each page's root must contain a view with the recyclerview id; an index past the
        // collected pages throws.
        return pages(screen).get(page).findViewById(R.id.recyclerview);
    }

    @Test
    public void touziShowsThePppListPageByPageAndOpensItsItems() {
        TouziActivity screen = start(TouziActivity.class, region("", "0"));
        RecyclerView list = list(screen, 0);
        // The first answer fills exactly ten rows. The later checks count from this ten.
        waitFor(() -> rows(list) == 10);
        // Rows are routed by their content: row 0 opens the H5 detail with its id, and row 4
        // carries a URL and opens the web view instead.
        assertOpens(click(list, 0), ProjectH5Activity.class, "userid", "201");
        assertOpens(click(list, 4), WebViewActivity.class, "webUrl", "https://www.mofcom.gov.cn/");
        // Trace: ten rows are shown, and the request made offline adds none. Back online, the same
        // second page brings the total to twelve.
        assertFailedPageLoadsAgain(list, 12);
        assertPagesUpTo(list, 12);
        // Row 11 is the last row and came from the second page, so routing also works for rows
        // added by paging.
        assertOpens(click(list, 11), ProjectH5Activity.class, "userid", "212");
    }

    @Test
    public void enterpriseTabsPageTheirKindsAndRouteThem() {
        qiyesjActivity screen = start(qiyesjActivity.class, region("", "0"));
        // Both tab lists are looked up before any wait, so both pages must already have views
        // right after start.
        RecyclerView[] lists = {list(screen, 0), list(screen, 1)};
        waitFor(() -> rows(lists[0]) == 10 && rows(lists[1]) == 10);
        assertOpens(click(lists[0], 0), ProjectH5Activity.class, "userid", "401");
        // The two tabs route differently: the first opens the H5 detail, the second the native
        // ProjectActivity.
        assertOpens(click(lists[1], 0), ProjectActivity.class, "userid", "601");
        assertFailedPageLoadsAgain(lists[0], 12);
        assertFailedPageLoadsAgain(lists[1], 12);
        assertPagesUpTo(lists[0], 12);
        assertPagesUpTo(lists[1], 12);
    }

    @Test
    public void anEmptyAnswerShowsThePlaceholderOnEveryPage() {
        // With this address and type the answer is empty. The enterprise screen gives two pages
        // and the investment screen one, hence three.
        List<View> empty = pages(start(qiyesjActivity.class, region("北京市", "1")));
        empty.addAll(pages(start(TouziActivity.class, region("北京市", "1"))));
        assertEquals(3, empty.size());
        for (View page : empty) {
            // Each page is waited for separately, because its placeholder appears only once that
            // page's own answer has arrived.
            waitFor(() -> page.findViewById(R.id.fl_vis).getVisibility() == View.VISIBLE);
            assertEquals(0, rows(page.findViewById(R.id.recyclerview)));
        }
    }

    @Test
    public void listsThatNoFileStartsStillLoadAndRoute() {
        // This screen needs no extras and is started with an empty Intent.
        ZdtjActivity zdtj = start(ZdtjActivity.class, new Intent());
        RecyclerView projects = zdtj.findViewById(R.id.recyclerview);
        waitFor(() -> rows(projects) == 10);
        // This screen shows its top bar.
        assertEquals(View.VISIBLE, zdtj.findViewById(R.id.ll_top).getVisibility());
        assertOpens(click(projects, 0), ProjectH5Activity.class, "userid", "201");
        assertFailedPageLoadsAgain(projects, 12);
        closeBeforeAnswer(ZdtjActivity.class, new Intent());

        // commitNow adds both fragments synchronously, so their views exist as soon as it returns
        // and can be found by tag.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZdzaosFragment.newInstance(0, "", "0"), "zdzaos")
                .add(android.R.id.content, qiyeszrhtFrament.newInstance(0, "", "0"), "rht")
                .commitNow();
        RecyclerView featured = host.getSupportFragmentManager().findFragmentByTag("zdzaos").getView()
                .findViewById(R.id.recyclerview);
        RecyclerView cooperation = host.getSupportFragmentManager().findFragmentByTag("rht").getView()
                .findViewById(R.id.recyclerview);
        waitFor(() -> rows(featured) == 10 && rows(cooperation) == 10);
        // Row 1 is the second item of the featured list, hence the id after the first one.
        assertOpens(click(featured, 1), ProjectH5Activity.class, "userid", "202");
        // The cooperation list opens the H5 detail too, with its own id range.
        assertOpens(click(cooperation, 0), ProjectH5Activity.class, "userid", "501");
        assertFailedPageLoadsAgain(featured, 12);
        assertFailedPageLoadsAgain(cooperation, 12);
    }
}
