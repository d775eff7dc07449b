/*
 * Checks the launcher's fourth tab in logged-out, logged-in and logout states. meTab() opens
 * MainActivity with consent stored, switches to the user tab and returns the shown UserFragment's
 * view. opens() clicks an entry and compares the class of the next started activity. The logout
 * test first seeds the stored phone and the push alias so that their clearing can be seen.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.teldato.ui.activity.GyuserActivity;
import com.teldato.ui.activity.LoginActivity;
import com.teldato.ui.activity.MyatterActivity;
import com.teldato.ui.activity.MyliulActivity;
import com.teldato.ui.activity.UserinfoActivity;
import com.teldato.ui.activity.huodonActivty;
import com.teldato.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UserFragmentTest extends AppTestBase {

    /** The "me" tab of the launcher (consent already given). */
    private static View meTab() {
        // commit() writes at once, so the flag is stored before MainActivity is built.
        context().getSharedPreferences("zszcUserInfo", 0).edit().putBoolean("privacy_ok", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is the user tab after the click.
        assertEquals(3, MainActivity.curIndex);
        // The first UserFragment found must be visible, and finding none is an error.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                assertFalse(f.isHidden());
                return f.getView();
            }
        }
        throw new AssertionError("no UserFragment");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void opens(View v, int id, Class<?> screen) {
        v.findViewById(id).performClick();
        // Only the component class is compared, so extras of the started intent are not checked.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsLoginEntryAndSendsAccountEntriesToLogin() {
        View me = meTab();
        assertEquals("未登录", text(me, R.id.tv_username));
        assertEquals(View.GONE, me.findViewById(R.id.comnitBTM).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_userphone).getVisibility());
        // While logged out, each of these account entries leads to the login screen, while mysting
        // opens its own screen either way.
        for (int id : new int[]{R.id.rl_userinfo, R.id.myatter, R.id.rl_liujilv, R.id.mylxikf}) {
            opens(me, id, LoginActivity.class);
        }
        opens(me, R.id.mysting, GyuserActivity.class);
    }

    @Test
    public void loggedInShowsMaskedPhoneNicknameAndOpensEntries() {
        loginAs("1");
        View me = meTab();
        // The phone appears only after a wait, with its middle four digits shown as *.
        waitFor(() -> "138****1111".equals(text(me, R.id.tv_userphone)));
        assertEquals("招商小王", text(me, R.id.tv_username));
        assertEquals(View.VISIBLE, me.findViewById(R.id.comnitBTM).getVisibility());
        opens(me, R.id.rl_userinfo, UserinfoActivity.class);
        opens(me, R.id.myatter, MyatterActivity.class);
        opens(me, R.id.rl_liujilv, MyliulActivity.class);
        opens(me, R.id.mylxikf, huodonActivty.class);
        opens(me, R.id.mysting, GyuserActivity.class);
    }

    @Test
    public void logoutAfterConfirmClearsAccountAliasAndTellsOthers() {
        loginAs("1");
        SharedPreferences sp = context().getSharedPreferences("zszcUserInfo", 0);
        sp.edit().putString("phone", "13800001111").commit();
        context().getSharedPreferences("jpush", 0).edit().putString("alias", "1").commit();
        View me = meTab();
        waitFor(() -> "招商小王".equals(text(me, R.id.tv_username)));

        me.findViewById(R.id.comnitBTM).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // qchu dismisses the dialog without logging out, so user_id stays "1".
        ask.findViewById(R.id.qchu).performClick();
        assertFalse(ask.isShowing());
        assertEquals("1", sp.getString("user_id", ""));

        me.findViewById(R.id.comnitBTM).performClick();
        ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask.getWindow().getDecorView(), R.id.tv_message).contains("是否确认退出登录"));
        ask.findViewById(R.id.commit).performClick();
        assertFalse(ask.isShowing());
        // Reading with a null default shows these keys were set to "" rather than removed. The
        // alias below is removed and so reads null.
        assertEquals("", sp.getString("user_id", null));
        assertEquals("", sp.getString("phone", null));
        assertNull(context().getSharedPreferences("jpush", 0).getString("alias", null));
        boolean told = false;
        // Any broadcast with action pullview passes, and all others are ignored.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "pullview".equals(i.getAction());
        }
        assertTrue(told);
        // After logout the same fragment view returns to the logged-out look, and its entries
        // again go to login.
        assertEquals("未登录", text(me, R.id.tv_username));
        assertEquals(View.GONE, me.findViewById(R.id.comnitBTM).getVisibility());
        opens(me, R.id.rl_userinfo, LoginActivity.class);
    }
}
