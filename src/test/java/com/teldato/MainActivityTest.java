/*
 * Tests MainActivity's first-start consent and its tabs. Declining the consent dialog finishes the
 * screen and leaves privacy_ok false, so the next start asks again with a new dialog. Accepting
 * stores the flag, and a later start shows no dialog. Each tab click shows only its own fragment
 * and sets the static curIndex. The message tab loads after login and refreshes on resume only
 * while it is shown.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartAsksForConsentUntilAccepted() {
        SharedPreferences sp = context().getSharedPreferences("zszcUserInfo", 0);
        // setup runs the full start, and that is when the consent dialog appears.
        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_privacy_server_cancel).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(sp.getBoolean("privacy_ok", false));

        MainActivity accepted = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(consent, again);
        assertTrue(again.isShowing());
        again.findViewById(R.id.tv_privacy_server_ok).performClick();
        assertFalse(again.isShowing());
        assertFalse(accepted.isFinishing());
        assertTrue(sp.getBoolean("privacy_ok", false));

        // The count of shown dialogs before and after a third start must match, so no consent
        // dialog opens once privacy_ok is stored.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tabsSwitchFragmentsAndTheMessageTabReloads() {
        // The consent flag is stored beforehand, so no dialog covers the tabs.
        context().getSharedPreferences("zszcUserInfo", 0).edit().putBoolean("privacy_ok", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Logged in only now, so the messages can only come from showing their tab.
        loginAs("1");
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_message, R.id.tv_tab_issue, R.id.tv_tab_user};
        // The order 1, 2, 3, 0, 1 visits every tab and ends on messages, which are then checked.
        for (int tab : new int[]{1, 2, 3, 0, 1}) {
            activity.findViewById(tabs[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, MainActivity.curIndex);
            for (int i = 0; i < fragments.size(); i++) {
                // The fragment list follows the tab order, so at each step only the fragment at
                // the clicked index is visible.
                assertEquals(i != tab, fragments.get(i).isHidden());
            }
        }
        final Fragment messages = fragments.get(1);
        waitFor(() -> HomeFragmentTest.shows(messages.getView(), "紫金港科技园招商项目已发布，欢迎查看。"));

        // Coming back to the app refreshes the messages only while their tab is shown.
        SwipeRefreshLayout swipe = messages.getView().findViewById(R.id.swipe_refresh_layout);
        controller.pause().resume();
        // The refresh is checked right after resume, with no idling, so it must start during
        // resume.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        activity.findViewById(R.id.tv_tab_home).performClick();
        // With the home tab shown, resuming starts no refresh.
        controller.pause().resume();
        assertFalse(swipe.isRefreshing());
    }
}
