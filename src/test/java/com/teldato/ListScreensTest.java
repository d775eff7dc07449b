/*
 * Tests the news, message, event, favourites and browsing-history screens. listOf waits for an
 * exact row count, and the shared helpers then check routing extras, reloading after a failure and
 * the end of paging. Favourites and history are first seeded by calling the ApiManager service
 * directly and blocking on the answer. The screen opened afterwards therefore shows data the test
 * itself created. Most screens end with a closeBeforeAnswer call using the same extras.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldato.http.ApiManager;
import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.MsgIntroActivity;
import com.teldato.ui.activity.MyatterActivity;
import com.teldato.ui.activity.MyliulActivity;
import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.WebViewActivity;
import com.teldato.ui.activity.ZszxActivity;
import com.teldato.ui.activity.huodonActivty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** News, dynamics and introductions, events, favourites and browsing history. */
public class ListScreensTest extends ListsTestBase {

    /**
     * The wait needs the exact count, so a list with more or fewer rows never satisfies it.
     */
    private static RecyclerView listOf(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == count);
        return list;
    }

    @Test
    public void newsPagesAndOpensEachAsAnArticle() {
        // News takes ADDRESS and TYPE directly, without the flag extra the region screens get.
        ZszxActivity news = start(ZszxActivity.class, new Intent().putExtra("ADDRESS", "").putExtra("TYPE", "0"));
        RecyclerView list = listOf(news, 10);
        Intent article = click(list, 0);
        // The type extra is compared as an Integer, so the screen must put an int, not the string
        // "2".
        assertOpens(article, MaasgedetailActivity.class, "type", 2);
        assertOpens(article, MaasgedetailActivity.class, "id", "101");
        assertFailedPageLoadsAgain(list, 12);
        assertPagesUpTo(list, 12);
        // The twelfth row's id is the last of the two pages, which shows that paging kept order.
        assertOpens(click(list, 11), MaasgedetailActivity.class, "id", "112");

        // This address and type get an empty answer, so only the placeholder shows.
        ZszxActivity none = start(ZszxActivity.class, new Intent().putExtra("ADDRESS", "北京市").putExtra("TYPE", "1"));
        waitFor(() -> none.findViewById(R.id.fl_vis).getVisibility() == View.VISIBLE);
        closeBeforeAnswer(ZszxActivity.class, new Intent().putExtra("ADDRESS", "").putExtra("TYPE", "0"));
    }

    @Test
    public void dynamicsAndIntroductionsOpenTheirOwnDetailType() {
        MsgIntroActivity dynamics = start(MsgIntroActivity.class, new Intent().putExtra("TYPE", "0"));
        RecyclerView list = listOf(dynamics, 10);
        assertEquals("动态消息", ((TextView) dynamics.findViewById(R.id.tv_name)).getText().toString());
        // The dynamics list totals eleven, so its second page adds a single row.
        assertFailedPageLoadsAgain(list, 11);
        assertPagesUpTo(list, 11);
        Intent dynamic = click(list, 1);
        // Dynamics open the detail as type 0, introductions as type 1, and news as type 2.
        assertOpens(dynamic, MaasgedetailActivity.class, "type", 0);
        assertOpens(dynamic, MaasgedetailActivity.class, "id", "2");

        MsgIntroActivity introductions = start(MsgIntroActivity.class, new Intent().putExtra("TYPE", "2"));
        // Introductions fit in one page of six rows.
        Intent introduction = click(listOf(introductions, 6), 0);
        assertEquals("本地介绍", ((TextView) introductions.findViewById(R.id.tv_name)).getText().toString());
        assertOpens(introduction, MaasgedetailActivity.class, "type", 1);
        assertOpens(introduction, MaasgedetailActivity.class, "name", "杭州投资环境");
        closeBeforeAnswer(MsgIntroActivity.class, new Intent().putExtra("TYPE", "0"));
        closeBeforeAnswer(MsgIntroActivity.class, new Intent().putExtra("TYPE", "2"));
    }

    @Test
    public void eventsPageAndOpenAsNativeDetails() {
        // The events list is requested for the user logged in here, before the screen starts.
        loginAs("1");
        RecyclerView list = listOf(start(huodonActivty.class, null), 10);
        assertOpens(click(list, 0), ProjectActivity.class, "userid", "1001");
        assertFailedPageLoadsAgain(list, 12);
        assertPagesUpTo(list, 12);
        closeBeforeAnswer(huodonActivty.class, new Intent());
    }

    private static void follow(String user, String project) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", user);
        map.put("PROJECT_ID", project);
        // blockingFirst waits for the answer synchronously. Checking the desc stops the test at
        // once if seeding fails.
        assertEquals("收藏成功", ApiManager.getService().follow(map).blockingFirst().desc);
    }

    @Test
    public void favouritesShowWhatTheUserFollowsNewestFirstAndRouteByUrlThenKind() {
        // This user follows nothing, so the screen shows only the placeholder.
        loginAs("nofav");
        MyatterActivity empty = start(MyatterActivity.class, null);
        waitFor(() -> empty.findViewById(R.id.fl_vis).getVisibility() == View.VISIBLE);

        // Follows are added oldest to newest, so the list shows them in reverse: row 0 is 1101 and
        // row 3 is 301.
        for (String project : new String[]{"301", "201", "112", "1101"}) {
            follow("fav", project);
        }
        loginAs("fav");
        RecyclerView list = listOf(start(MyatterActivity.class, null), 4);
        assertOpens(click(list, 0), ProjectH5Activity.class, "userid", "1101");
        // Row 1 is project 112, which carries a URL and opens the web view; rows without one are
        // routed by kind.
        assertOpens(click(list, 1), WebViewActivity.class, "webUrl", "https://www.zj.gov.cn/");
        assertOpens(click(list, 2), ProjectH5Activity.class, "userid", "201");
        assertOpens(click(list, 3), ProjectActivity.class, "userid", "301");

        for (int i = 1; i <= 11; i++) {
            // The format pads to two digits: i = 1 gives "201" and i = 11 gives "211". Eleven
            // follows make ten rows plus one on the next page.
            follow("favs", String.format("2%02d", i));
        }
        loginAs("favs");
        assertFailedPageLoadsAgain(listOf(start(MyatterActivity.class, null), 10), 11);
        closeBeforeAnswer(MyatterActivity.class, new Intent());
    }

    @Test
    public void browsingHistoryListsTheDetailsOpened() {
        loginAs("foot");
        ProjectActivity project = start(ProjectActivity.class,
                new Intent().putExtra("name", "详情").putExtra("userid", "301").putExtra("INFO_ID", ""));
        // Waiting for the title means the project detail has loaded before the article opens, so
        // the two views are recorded in that order.
        waitFor(() -> ((TextView) project.findViewById(R.id.tv_baojiatilte)).getText().length() > 0);
        start(MaasgedetailActivity.class, new Intent().putExtra("type", 2).putExtra("name", "新政").putExtra("id", "102"));
        // The wait ends once the most recent dialog is closed, so the article has loaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // History lists the newest view first: row 0 is article 102, row 1 is project 301.
        RecyclerView list = listOf(start(MyliulActivity.class, null), 2);
        Intent article = click(list, 0);
        assertOpens(article, MaasgedetailActivity.class, "type", 2);
        assertOpens(article, MaasgedetailActivity.class, "id", "102");
        assertOpens(click(list, 1), ProjectActivity.class, "userid", "301");

        for (int i = 1; i <= 11; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("USER_ID", "foots");
            map.put("PROJECT_ID", String.format("2%02d", i));
            // Views are recorded straight through the service, giving eleven entries for a
            // two-page history.
            ApiManager.getService().getView(map).blockingFirst();
        }
        loginAs("foots");
        assertFailedPageLoadsAgain(listOf(start(MyliulActivity.class, null), 10), 11);
        closeBeforeAnswer(MyliulActivity.class, new Intent());
    }
}
