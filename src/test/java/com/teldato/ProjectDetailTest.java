/*
 * Robolectric tests of the native and HTML project detail screens. open starts a screen with the
 * extras the lists pass and waits until the title leaves its placeholder 详情, which marks the
 * detail as loaded. dialogWith, share and sharedText then drive the call, favourite and share
 * dialogs and unpack the text from the ACTION_SEND intent inside the chooser. The server answers
 * each project id with its own fixture: 601 is shown as 租售详情 and 1001 as 活动详情. The title, the
 * visible blocks and the share link all follow from the fixture.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.teldato.ui.activity.LoginActivity;
import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** ProjectActivity and ProjectH5Activity as the lists start them: extras name, userid, INFO_ID. */
public class ProjectDetailTest extends AppTestBase {

    /**
     * The project id travels in the userid extra and INFO_ID is empty. fromPush sets isFromPush,
     * which makes the back button open MainActivity.
     */
    static <A extends Activity> A open(Class<A> cls, String projectId, boolean fromPush) {
        final A a = start(cls, new Intent().putExtra("name", "详情").putExtra("userid", projectId)
                .putExtra("INFO_ID", "").putExtra("isFromPush", fromPush));
        final TextView name = a.findViewById(R.id.tv_name);
        waitFor(() -> !name.getText().toString().equals("详情"));
        return a;
    }

    /** Waits for a dialog holding the given view and returns it. */
    static Dialog dialogWith(int id) {
        // getLatestDialog may still return an earlier dialog that is dismissed or holds other
        // views. The wait therefore requires a showing dialog that contains the wanted view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a target in the share sheet; returns the chooser the Umeng stand-in started. */
    static ShadowActivity.IntentForResult share(Activity a, int target) {
        // genduo opens the share sheet, and target is one of its ll_share_* views.
        a.findViewById(R.id.genduo).performClick();
        dialogWith(target).findViewById(target).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        return chooser;
    }

    static String sharedText(ShadowActivity.IntentForResult chooser) {
        // The chooser wraps the real send intent as EXTRA_INTENT, and the shared text is that
        // intent's EXTRA_TEXT.
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void nativeProjectShowsFactsCallsAndShares() {
        loginAs("project");
        ProjectActivity a = open(ProjectActivity.class, "301", false);
        assertEquals("项目详情", text(a, R.id.tv_name));
        assertEquals("紫金港科技园招商项目", text(a, R.id.tv_baojiatilte));
        assertEquals("项目地址：杭州市西湖区三墩镇", text(a, R.id.tv_projectadder));
        assertEquals("项目面积：36000㎡", text(a, R.id.tv_baojiaprice));
        assertEquals("项目介绍：", text(a, R.id.tv_context_title));
        assertTrue(text(a, R.id.tv_context).startsWith("紫金港科技园招商项目位于"));
        ConvenientBanner<?> banner = a.findViewById(R.id.convenientBanner);
        // The banner's first child is its ViewPager. An adapter count of 2 means two banner pages
        // were built from the detail.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // CALL_PHONE is granted first so that comnitBTM opens the confirmation dialog with the
        // project's number. Its commit then starts ACTION_DIAL with a tel: uri.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.comnitBTM).performClick();
        Dialog call = dialogWith(R.id.tv_massge);
        assertEquals("0571-88912345", ((TextView) call.findViewById(R.id.tv_massge)).getText().toString().trim());
        call.findViewById(R.id.commit).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88912345", dial.getDataString());

        ShadowActivity.IntentForResult chooser = share(a, R.id.ll_share_wx);
        assertTrue(sharedText(chooser).contains("紫金港科技园招商项目"));
        // The share link ends with the project id and type=1 for this project. The rent fixture
        // below uses type=0.
        assertTrue(sharedText(chooser).endsWith("upload/html/product/text.html?PROJECT_ID=301&type=1"));
        // The result code returned to the chooser picks the toast: RESULT_OK gives 分享成功 and
        // RESULT_CANCELED gives 分享取消.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("分享成功", toast());
        shadowOf(a).receiveResult(share(a, R.id.ll_share_qq).intent, Activity.RESULT_CANCELED, null);
        assertEquals("分享取消", toast());
    }

    @Test
    public void favouriteTogglesWithItsMessage() {
        loginAs("favourite");
        ProjectActivity a = open(ProjectActivity.class, "302", false);
        TextView atter = a.findViewById(R.id.tv_atter);
        assertEquals("收藏", atter.getText().toString());
        // The label's colour switches between 0xff999999 when the project is not a favourite and
        // 0xff7ed321 when it is.
        assertEquals(0xff999999, atter.getCurrentTextColor());

        a.findViewById(R.id.comnitBTM2).performClick();
        Dialog done = dialogWith(R.id.tv_massag);
        assertEquals("收藏成功", ((TextView) done.findViewById(R.id.tv_massag)).getText().toString().trim());
        // The label changes only after the message dialog is confirmed, so the test waits after
        // the commit click.
        done.findViewById(R.id.commit).performClick();
        waitFor(() -> atter.getText().toString().equals("已收藏"));
        assertEquals(0xff7ed321, atter.getCurrentTextColor());

        a.findViewById(R.id.comnitBTM2).performClick();
        done = dialogWith(R.id.tv_massag);
        assertEquals("取消成功", ((TextView) done.findViewById(R.id.tv_massag)).getText().toString().trim());
        done.findViewById(R.id.commit).performClick();
        waitFor(() -> atter.getText().toString().equals("收藏"));
        assertEquals(0xff999999, atter.getCurrentTextColor());
    }

    @Test
    public void loggedOutUserGoesToLoginGetsNoShareSheetAndPushBackOpensHome() {
        // An empty login means no user. Favourite and call both start LoginActivity, and share
        // shows no dialog and starts nothing.
        loginAs("");
        ProjectActivity a = open(ProjectActivity.class, "303", true);
        a.findViewById(R.id.comnitBTM2).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.comnitBTM).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.genduo).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());

        // Because the screen was opened with isFromPush true, back starts MainActivity with
        // FLAG_ACTIVITY_NEW_TASK and finishes the detail.
        a.findViewById(R.id.back).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void kindDecidesProjectLayout() {
        loginAs("kind");
        // For 601 the bottom bar shows without the favourite button and the first site block is
        // shown. The share link points to rentDetail.html with type=0.
        ProjectActivity rent = open(ProjectActivity.class, "601", false);
        assertEquals("租售详情", text(rent, R.id.tv_name));
        assertEquals(View.VISIBLE, shown(rent, R.id.llbooton));
        assertEquals(View.GONE, shown(rent, R.id.comnitBTM2));
        assertEquals(View.GONE, shown(rent, R.id.comnitline));
        assertEquals(View.VISIBLE, shown(rent, R.id.ll_site1));
        assertEquals(View.GONE, shown(rent, R.id.ll_site2));
        assertTrue(sharedText(share(rent, R.id.ll_share_wxs)).endsWith("rentDetail.html?PROJECT_ID=601&type=0"));

        // For 1001 the bottom bar is hidden, and the second site block shows the event's place and
        // time. The share link uses type=1.
        ProjectActivity event = open(ProjectActivity.class, "1001", false);
        assertEquals("活动详情", text(event, R.id.tv_name));
        assertEquals(View.GONE, shown(event, R.id.llbooton));
        assertEquals(View.GONE, shown(event, R.id.ll_site1));
        assertEquals(View.VISIBLE, shown(event, R.id.ll_site2));
        assertEquals("活动地点：杭州国际博览中心", text(event, R.id.tv_projectadder2));
        assertEquals("活动时间：2025-05-20 09:00", text(event, R.id.tv_baojiaprice2));
        assertEquals("活动介绍：", text(event, R.id.tv_context_title));
        assertTrue(sharedText(share(event, R.id.ll_share_qqs)).endsWith("rentDetail.html?PROJECT_ID=1001&type=1"));
    }

    @Test
    public void htmlProjectShowsContentAndTogglesFavourite() {
        loginAs("h5");
        ProjectH5Activity a = open(ProjectH5Activity.class, "201", false);
        assertEquals("项目详情", text(a, R.id.tv_name));
        // The HTML detail is loaded with loadDataWithBaseURL. The checks show that a viewport meta
        // tag is added and text-indent is removed from the content.
        String html = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("重点引进人工智能算法与智能硬件研发企业"));
        assertTrue(html.contains("<meta name=\"viewport\""));
        assertFalse(html.contains("text-indent"));

        a.findViewById(R.id.comnitBTM2).performClick();
        Dialog done = dialogWith(R.id.tv_massag);
        assertEquals("收藏成功", ((TextView) done.findViewById(R.id.tv_massag)).getText().toString().trim());
        done.findViewById(R.id.commit).performClick();
        TextView atter = a.findViewById(R.id.tv_atter);
        waitFor(() -> atter.getText().toString().equals("已收藏"));
        assertTrue(sharedText(share(a, R.id.ll_share_wx)).endsWith("text.html?PROJECT_ID=201&type=1"));
    }

    @Test
    public void shareWaitsForTheDetailAndAnswersAfterLeavingAreDropped() {
        // While offline the detail never loads. Choosing a share target on either screen must then
        // start no chooser.
        loginAs("early");
        Intent detail = new Intent().putExtra("name", "详情").putExtra("userid", "301").putExtra("INFO_ID", "");
        offline();
        for (Class<? extends Activity> screen : new Class[]{ProjectActivity.class, ProjectH5Activity.class}) {
            Activity a = start(screen, new Intent(detail));
            waitForAnswers();
            a.findViewById(R.id.genduo).performClick();
            dialogWith(R.id.ll_share_wx).findViewById(R.id.ll_share_wx).performClick();
            assertNull(shadowOf(a).getNextStartedActivityForResult());
        }
        online();
        // Back online, each screen is started and closed before its detail answers, so the late
        // answer meets a closed screen.
        closeBeforeAnswer(ProjectActivity.class, new Intent(detail));
        closeBeforeAnswer(ProjectH5Activity.class, new Intent(detail));
    }

    @Test
    public void htmlKindHidesFavouriteOrBar() {
        loginAs("h5kind");
        // The HTML screen follows the same kind rules: rent keeps the bar without the favourite
        // button, and an event hides the bar.
        ProjectH5Activity rent = open(ProjectH5Activity.class, "601", false);
        assertEquals("租售详情", text(rent, R.id.tv_name));
        assertEquals(View.VISIBLE, shown(rent, R.id.llbooton));
        assertEquals(View.GONE, shown(rent, R.id.comnitBTM2));
        ProjectH5Activity event = open(ProjectH5Activity.class, "1001", false);
        assertEquals("活动详情", text(event, R.id.tv_name));
        assertEquals(View.GONE, shown(event, R.id.llbooton));
    }
}
