package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsConsentThenHomeFromServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_server_ok).performClick();
        assertTrue(activity.getSharedPreferences("zszcUserInfo", 0).getBoolean("privacy_ok", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final ListView list = activity.findViewById(R.id.lv_zdzaos);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        TextView notice = activity.findViewById(R.id.tv_context);
        assertTrue(notice.getText().length() > 0);
        assertEquals(0, MainActivity.curIndex);
    }
}
