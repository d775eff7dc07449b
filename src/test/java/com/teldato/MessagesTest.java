/*
 * Tests the messages tab of MainActivity: a dot marks each unread row, and opening the detail
 * marks the message read so its dot disappears after a reload on resume. It also checks paging,
 * routing by URL and then by kind, and that no messages are requested after logout. The "pullview"
 * receiver must still be registered while the activity lives and be gone after it is destroyed.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** MessageFramnet on MainActivity's tab 1: unread dots, read marks through the detail, paging, routing, logout. */
public class MessagesTest extends ListsTestBase {

    /**
     * The row is scrolled into view first, because its view holder exists only once it is laid
     * out.
     */
    private static int dot(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForLayoutPosition(position) != null);
        return list.findViewHolderForLayoutPosition(position).itemView.findViewById(R.id.im_oval).getVisibility();
    }

    /** Starts the app on the messages tab, once home's delayed first load has gone out. */
    private static RecyclerView messagesTab(MainActivity main) {
        // The clock runs one second before switching tabs, so home's delayed first load has gone
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tv_tab_message).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 10);
        return list;
    }

    @Test
    public void openingAMessageMarksItReadAndItsDotGoesOnReload() {
        loginAs("msg");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The consent flag was not stored in this test, so the dialog is accepted here.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_server_ok).performClick();
        RecyclerView list = messagesTab(main);
        assertEquals(1, MainActivity.curIndex);
        assertEquals(View.VISIBLE, dot(list, 0));
        assertEquals(View.VISIBLE, dot(list, 1));

        Intent detail = click(list, 1);
        assertOpens(detail, ProjectActivity.class, "INFO_ID", "2");
        // The detail Intent from the click is started for real, so the detail loads and records
        // the message as read.
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class, detail).setup().get();
        waitFor(() -> ((TextView) project.findViewById(R.id.tv_baojiatilte)).getText().length() > 0);

        controller.pause().resume();
        // The reload after resume clears only the dot of the message opened; row 0 stays unread.
        waitFor(() -> dot(list, 1) == View.GONE);
        assertEquals(View.VISIBLE, dot(list, 0));

        controller.pause().stop().destroy();
        // Once the activity is destroyed, no receiver is left for the "pullview" action.
        assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(new Intent("pullview")).isEmpty());
    }

    @Test
    public void messagesPageRouteByUrlThenKindAndStopOnLogout() {
        loginAs("msg2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = messagesTab(main);

        // Each click returns one Intent, so the same row is tapped twice to check two of its
        // extras.
        assertOpens(click(list, 2), ProjectH5Activity.class, "INFO_ID", "3");
        assertOpens(click(list, 2), ProjectH5Activity.class, "userid", "201");
        assertOpens(click(list, 7), ProjectActivity.class, "userid", "1101");
        assertOpens(click(list, 9), WebViewActivity.class, "webUrl", "https://www.zj.gov.cn/");
        // The messages total eleven, one more row than the first page.
        assertFailedPageLoadsAgain(list, 11);
        assertPagesUpTo(list, 11);

        main.findViewById(R.id.tv_tab_user).performClick();
        main.findViewById(R.id.comnitBTM).performClick();
        // Confirming logout clears the user id to an empty string.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        assertEquals("", main.getSharedPreferences("zszcUserInfo", 0).getString("user_id", null));
        // The receiver is still registered while the activity lives.
        assertFalse(shadowOf(main.getApplication()).getReceiversForIntent(new Intent("pullview")).isEmpty());
        int sent = requests.get();
        main.findViewById(R.id.tv_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the messages tab after logout sends no request.
        assertEquals(sent, requests.get());
    }
}
