/*
 * Tests of the region picker AdderxzActivity and of how its result reshapes the home screen. The
 * shadowed Geocoder returns one address whose sub-admin area is WestLakeGeocoder.area. The @Before
 * method grants location permission and sets a last known network fix, so the picker normally
 * shows 当前定位：西湖区. pick opens the picker from home, makes a choice and hands the result intent back
 * to home. Imported HomeFragmentTest helpers click views, follow started intents and count list
 * rows.
 */
package com.teldato;

import static com.teldato.HomeFragmentTest.click;
import static com.teldato.HomeFragmentTest.opens;
import static com.teldato.HomeFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.teldato.ui.activity.AdderxzActivity;
import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.MsgIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Config(shadows = RegionTest.WestLakeGeocoder.class)
public class RegionTest extends AppTestBase {

    /** The device's geocoder: every fix lies in 西湖区 (or in no sub-admin area when that is null). */
    @Implements(Geocoder.class)
    public static class WestLakeGeocoder {
        /**
         * A static field shared by every picker in the run. The test that sets it to null restores
         * it in a finally block.
         */
        static String area = "西湖区";

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only the sub-admin area is set, so when area is null the picker shows the 当前定位：
            // prefix alone.
            Address address = new Address(Locale.CHINA);
            address.setSubAdminArea(area);
            return Collections.singletonList(address);
        }
    }

    /** Opens the picker as home does, picks a chip (group, position) or tv_right (group -1), returns it to home. */
    private static void pick(MainActivity home, int group, int position) {
        // The intent home started from dingw is replayed into a real AdderxzActivity, so the
        // picker gets the same extras as in the app.
        Intent request = click(home, R.id.dingw);
        AdderxzActivity picker = Robolectric.buildActivity(AdderxzActivity.class, request).setup().get();
        ExpandableListView tree = picker.findViewById(R.id.expand_list);
        if (group < 0) {
            picker.findViewById(R.id.tv_right).performClick();
        } else {
            if (!tree.isGroupExpanded(group)) {
                tree.expandGroup(group);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // With the groups above it collapsed, group g's chip row comes right after its header,
            // at flat index g+1. Group 0's row is therefore at index 1.
            GridView chips = tree.getChildAt(group + 1).findViewById(R.id.gv_item);
            chips.performItemClick(chips.getChildAt(position), position, position);
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is delivered to home the way the framework would deliver it.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Before
    public void locatedWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // The shadow geocoder ignores the coordinates. The fix only has to exist.
        fix.setLatitude(30.26);
        fix.setLongitude(120.13);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    public void pickerShowsPlaceAndRegionTree() {
        Intent request = new Intent().putExtra("adder", "宁波市").putExtra("adder2", "");
        AdderxzActivity picker = start(AdderxzActivity.class, request);
        final TextView place = picker.findViewById(R.id.tv_tilte2);
        waitFor(() -> place.getText().toString().equals("当前定位：西湖区"));
        ExpandableListView tree = picker.findViewById(R.id.expand_list);
        // The tree has 11 top-level groups. With adder 宁波市, group 1 is open and the row at index 2
        // shows its districts, including 北仑区.
        assertEquals(11, tree.getExpandableListAdapter().getGroupCount());
        assertTrue(tree.isGroupExpanded(1));
        assertTrue(HomeFragmentTest.shows(tree.getChildAt(0), "杭州市"));
        assertTrue(HomeFragmentTest.shows(tree.getChildAt(2), "北仑区"));
    }

    @Test
    public void locationIsAskedForUntilTheFirstFixOnly() {
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Intent request = new Intent().putExtra("adder", "").putExtra("adder2", "");
        TextView cached = start(AdderxzActivity.class, request).findViewById(R.id.tv_tilte2);
        waitFor(() -> cached.getText().toString().equals("当前定位：西湖区"));
        // When a last known fix exists, the place is shown without asking for location updates.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        // With no last fix the picker requests updates. After one simulated fix the request is
        // removed, and with area null the label is only the prefix.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        WestLakeGeocoder.area = null;
        try {
            TextView place = start(AdderxzActivity.class, new Intent(request)).findViewById(R.id.tv_tilte2);
            assertFalse(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(30.26);
            fix.setLongitude(120.13);
            // The label is cleared first so the wait below can only match text written after the
            // simulated fix.
            place.setText("");
            shadowOf(locations).simulateLocation(fix);
            waitFor(() -> place.getText().toString().startsWith("当前定位："));
            assertEquals("当前定位：", place.getText().toString());
            assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

            // A picker closed before its fix: the place arrives after its views are gone.
            shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
            ActivityController<AdderxzActivity> closed = Robolectric.buildActivity(AdderxzActivity.class,
                    new Intent(request).setClass(context(), AdderxzActivity.class)).setup();
            closed.pause().stop().destroy();
            // AsyncTasks now run at once on the calling thread. The work started by the fix
            // therefore reaches the destroyed picker before the looper is idled.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the shared area so other tests see 西湖区 again.
            WestLakeGeocoder.area = "西湖区";
        }
    }

    @Test
    public void regionResultSetsTypeTitleMessageBlockAndReloadsHome() {
        final MainActivity home = HomeFragmentTest.startHome();

        // District: 杭州市 / 西湖区 -> TYPE 2, local introductions instead of the dynamics.
        pick(home, 0, 3);
        assertEquals("杭州市-西湖区", text(home, R.id.tv_adder));
        assertEquals("本地介绍", text(home, R.id.tv_msg_intro));
        assertEquals(View.GONE, visibility(home, R.id.lv_msg_intro));
        assertEquals(View.VISIBLE, visibility(home, R.id.ll_msg_loc_intro));
        waitFor(() -> rows(home, R.id.lv_zdzaos) == 2 && visibility(home, R.id.lv_zaos) == View.GONE
                && home.findViewById(R.id.iv_msg_loc_intro1).hasOnClickListeners());
        assertEquals(View.VISIBLE, visibility(home, R.id.iv_msg_loc_intro2));
        Intent intro = opens(MaasgedetailActivity.class, click(home, R.id.iv_msg_loc_intro1));
        assertEquals(1, intro.getIntExtra("type", -1));
        assertEquals("1", intro.getStringExtra("id"));
        assertEquals("杭州投资环境", intro.getStringExtra("name"));
        Intent touzi = click(home, R.id.ll_myorder);
        assertEquals("杭州市西湖区", touzi.getStringExtra("ADDRESS"));
        assertEquals("2", touzi.getStringExtra("TYPE"));
        // In district mode rl_msg_intro starts nothing. In whole-region mode the same click opens
        // MsgIntroActivity.
        assertNull(click(home, R.id.rl_msg_intro));

        // The picker reopens on the choice; its "全部" chip (position 0) gives the city alone -> TYPE 1.
        pick(home, 0, 0);
        assertEquals("杭州市", text(home, R.id.tv_adder));
        assertEquals(View.GONE, visibility(home, R.id.ll_msg_intro));
        // The row counts 2, 4 and 10 follow the level chosen: district, city and whole region.
        waitFor(() -> rows(home, R.id.lv_zdzaos) == 4 && visibility(home, R.id.lv_zaos) == View.VISIBLE);
        Intent qiye = click(home, R.id.ll_daiorder);
        assertEquals("杭州市", qiye.getStringExtra("ADDRESS"));
        assertEquals("1", qiye.getStringExtra("TYPE"));

        // tv_right: the whole region -> TYPE 0, dynamics again.
        pick(home, -1, 0);
        assertEquals("区域选择", text(home, R.id.tv_adder));
        assertEquals(View.VISIBLE, visibility(home, R.id.ll_msg_intro));
        assertEquals("动态消息", text(home, R.id.tv_msg_intro));
        assertEquals(View.VISIBLE, visibility(home, R.id.lv_msg_intro));
        assertEquals(View.GONE, visibility(home, R.id.ll_msg_loc_intro));
        waitFor(() -> rows(home, R.id.lv_zdzaos) == 10);
        opens(MsgIntroActivity.class, click(home, R.id.rl_msg_intro));
        // For the whole region the ADDRESS extra is empty.
        assertEquals("", click(home, R.id.myyyhangka).getStringExtra("ADDRESS"));
    }
}
