/*
 * Robolectric tests of the home tab inside MainActivity against the local API server. startHome
 * grants privacy consent, lets the delayed first load run and waits for the featured and
 * consultation lists to fill. The tests then read rows and click list items, banner pages and
 * entry buttons, checking each started intent's screen and extras. Other tests scroll to the
 * bottom to page through featured items, pull to refresh through the listener home registered, and
 * close MainActivity before or while requests are in flight.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.MsgIntroActivity;
import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.SousuoActivity;
import com.teldato.ui.activity.TouziActivity;
import com.teldato.ui.activity.WebViewActivity;
import com.teldato.ui.activity.ZszxActivity;
import com.teldato.ui.activity.qiyesjActivity;
import com.teldato.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

public class HomeFragmentTest extends AppTestBase {

    /** MainActivity with consent given, after home's delayed first load has been answered. */
    static MainActivity startHome() {
        // Stored with commit before building, so the preference is already written when
        // MainActivity starts.
        context().getSharedPreferences("zszcUserInfo", 0).edit().putBoolean("privacy_ok", true).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the clock by a second so home's delayed first load runs and is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first featured page has 10 rows, and consultation shows one.
        waitFor(() -> rows(activity, R.id.lv_zdzaos) == 10 && rows(activity, R.id.lv_zaos) == 1);
        return activity;
    }

    static int rows(MainActivity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // -1 distinguishes a list with no adapter yet from an empty one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Whether a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // Searches the whole subtree depth first; the first exact match wins, and partial text
        // does not count.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString().equals(text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Intent clickList(MainActivity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // getChildAt indexes only the rows currently laid out, so position must be one of those;
        // the id passed is the position too.
        list.performItemClick(list.getChildAt(position), position, position);
        // Returns the intent the click started, or null if none; each call consumes one started
        // intent.
        return nextStarted();
    }

    static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return nextStarted();
    }

    /** Asserts the screen an intent opens and hands the intent on. */
    static Intent opens(Class<?> screen, Intent intent) {
        // Requires an intent with an explicit component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent clickBannerPage(MainActivity activity, int position) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The jump is made without animation, and the looper is idled so the pager lays out. The
        // page on screen is then the child whose left edge equals the scroll offset, and only that
        // page is clicked.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        return nextStarted();
    }

    @Test
    public void homeShowsBannerNoticeDynamicsConsultationAndFeatured() {
        MainActivity activity = startHome();

        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Four banner pages are expected, then the notice text from the server.
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.convenientBanner).getVisibility());
        assertEquals("2025浙江投资贸易洽谈会将于5月20日在杭州国际博览中心举行，欢迎企业报名参加。",
                ((TextView) activity.findViewById(R.id.tv_context)).getText().toString());
        assertEquals(5, rows(activity, R.id.lv_msg_intro));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_msg_loc_intro).getVisibility());
        assertTrue(shows(activity.findViewById(R.id.lv_zaos), "滨江区集中签约12个数字经济项目"));
        assertTrue(shows(activity.findViewById(R.id.lv_zdzaos), "紫金港科技园招商项目"));

        // The first dynamics row opens detail type 0 with id 1, and the first consultation row
        // opens type 2 with id 101.
        Intent dynamic = opens(MaasgedetailActivity.class, clickList(activity, R.id.lv_msg_intro, 0));
        assertEquals(0, dynamic.getIntExtra("type", -1));
        assertEquals("1", dynamic.getStringExtra("id"));
        Intent consultation = clickList(activity, R.id.lv_zaos, 0);
        assertEquals(2, consultation.getIntExtra("type", -1));
        assertEquals("101", consultation.getStringExtra("id"));
    }

    @Test
    public void itemsRouteByUrlThenKindAndEntriesCarryTheRegion() {
        MainActivity activity = startHome();

        // Featured rows newest first: 301 (KIND 3), ..., 205 (has URL) at 6, 1101 (KIND 11) at 7.
        Intent nativeItem = opens(ProjectActivity.class, clickList(activity, R.id.lv_zdzaos, 0));
        assertEquals("301", nativeItem.getStringExtra("userid"));
        // An item with a URL opens the web screen with that URL, whatever its KIND.
        Intent web = opens(WebViewActivity.class, clickList(activity, R.id.lv_zdzaos, 6));
        assertEquals("https://www.mofcom.gov.cn/", web.getStringExtra("webUrl"));
        // KIND 11 opens the H5 screen, as does KIND 2 on the banner, while KIND 3 opens the native
        // project screen.
        Intent h5 = opens(ProjectH5Activity.class, clickList(activity, R.id.lv_zdzaos, 7));
        assertEquals("1101", h5.getStringExtra("userid"));

        // Banner pages are 301 (KIND 3), 1001, 201 (KIND 2), 1101.
        Intent bannerNative = opens(ProjectActivity.class, clickBannerPage(activity, 0));
        assertEquals("301", bannerNative.getStringExtra("userid"));
        Intent bannerH5 = opens(ProjectH5Activity.class, clickBannerPage(activity, 2));
        assertEquals("201", bannerH5.getStringExtra("userid"));

        opens(SousuoActivity.class, click(activity, R.id.genduo));
        // The entry buttons carry an empty ADDRESS and a TYPE of "0" as the region.
        Intent touzi = opens(TouziActivity.class, click(activity, R.id.ll_myorder));
        assertEquals("", touzi.getStringExtra("ADDRESS"));
        assertEquals("0", touzi.getStringExtra("TYPE"));
        Intent qiye = opens(qiyesjActivity.class, click(activity, R.id.ll_daiorder));
        assertEquals("0", qiye.getStringExtra("TYPE"));
        opens(ZszxActivity.class, click(activity, R.id.myyyhangka));
        Intent dynamics = opens(MsgIntroActivity.class, click(activity, R.id.rl_msg_intro));
        assertEquals("0", dynamics.getStringExtra("TYPE"));
    }

    @Test
    public void featuredLoadsPageByPageUntilAnEmptyPageAndRefreshStartsOver() throws Exception {
        final MainActivity activity = startHome();
        final ScrollView scroll = activity.findViewById(R.id.scrollView);
        final View bottom = activity.findViewById(R.id.lv_home_bottom);

        // 17 featured items: page 1 holds 7, page 2 is empty.
        scrollToBottom(scroll);
        // The first bottom reach appends page 1's 7 items to the 10 already shown.
        waitFor(() -> rows(activity, R.id.lv_zdzaos) == 17);
        // The end footer stays hidden while another page may follow.
        assertEquals(View.GONE, bottom.getVisibility());
        // The second reach fetches the empty page 2: the footer appears and the count stays at 17.
        scrollToBottom(scroll);
        waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertEquals(17, rows(activity, R.id.lv_zdzaos));

        // After the empty page reaching the bottom sends nothing (each request shows its dialog).
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToBottom(scroll);
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged dialog count proves that no request was sent.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Pull to refresh (only possible at the top): the listener home set on its SwipeRefreshLayout.
        scroll.scrollTo(0, 0);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // The refresh listener is read by reflection, because SwipeRefreshLayout offers only a
        // setter for it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refreshing state is set synchronously when onRefresh runs.
        assertTrue(swipe.isRefreshing());
        // Refresh reloads from page 1, bringing the list back to 10 rows with the spinner stopped.
        waitFor(() -> rows(activity, R.id.lv_zdzaos) == 10 && !swipe.isRefreshing());
        // The end footer is reset and paging works again, reaching 17 rows once more.
        assertEquals(View.GONE, bottom.getVisibility());
        scrollToBottom(scroll);
        waitFor(() -> rows(activity, R.id.lv_zdzaos) == 17);
    }

    @Test
    public void leavingHomeDropsItsDelayedLoadAndLateAnswers() {
        context().getSharedPreferences("zszcUserInfo", 0).edit().putBoolean("privacy_ok", true).commit();
        ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is destroyed before the one-second delay elapses, so idling past the delay
        // must send no request.
        early.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, requests.get());

        ActivityController<MainActivity> late = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Lets the first load finish, so only the refresh's requests are outstanding at destroy.
        waitForAnswers();
        ((HomeFragment) late.get().getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Closes while the refresh answers are pending; waitForAnswers then fails the test if
        // handling them throws.
        late.pause().stop().destroy();
        waitForAnswers();
    }

    private static void scrollToBottom(ScrollView scroll) {
        // Going to the top and idling first makes the next scroll a real change, so the scroll
        // listener fires even if the page was already at the bottom.
        scroll.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // ScrollView clamps the offset to its maximum, so this lands at the bottom.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
    }
}

