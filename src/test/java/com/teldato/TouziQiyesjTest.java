/*
 * Opens the investment and enterprise screens with a region in the intent extras and checks each
 * tab page's list once its data arrives. Pages are read from the pager adapter's fragments. Each
 * list is counted without its one extra adapter row.
 */
package com.teldato;

import static com.teldato.HomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldato.ui.activity.TouziActivity;
import com.teldato.ui.activity.qiyesjActivity;

import org.junit.Test;

public class TouziQiyesjTest extends AppTestBase {

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The adapter's count less one is taken as the number of data rows, so exactly one row
        // beyond the data is expected.
        return list.getAdapter().getItemCount() - 1;
    }

    private static View page(ViewPager pager, int position) {
        // Reads the view of the fragment that getItem returns, which is the shown page only if
        // getItem hands back the fragment the pager attached.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void touziShowsThePppListOfThePassedRegion() {
        // With these extras the screen is expected to show one tab and, once loaded, one project.
        TouziActivity activity = start(TouziActivity.class,
                new Intent().putExtra("ADDRESS", "宁波市").putExtra("TYPE", "1").putExtra("flag", "0"));
        assertEquals("政府招商引资", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("投资环境", tabs.getTabAt(0).getText().toString());
        final View page = page(activity.findViewById(R.id.viewpager), 0);
        waitFor(() -> shows(page, "鄞州南部商务区总部楼宇招商项目"));
        assertEquals(1, rows(page));
    }

    @Test
    public void qiyesjShowsUpgradeThenRentPagesOfThePassedRegion() {
        final qiyesjActivity activity = start(qiyesjActivity.class,
                new Intent().putExtra("ADDRESS", "宁波市").putExtra("TYPE", "1"));
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        final View upgrade = page(pager, 0);
        waitFor(() -> shows(upgrade, "慈溪家电企业智能工厂建设"));
        assertEquals(1, rows(upgrade));

        // Selecting the tab and idling the main looper runs the page switch, after which the title
        // shows the second page's name.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("厂房租售", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        final View rent = page(pager, 1);
        waitFor(() -> shows(rent, "姜山单层钢构厂房出售"));
        assertTrue(shows(rent, "项目地址：宁波市鄞州区姜山镇"));
        assertEquals(1, rows(rent));
    }
}
