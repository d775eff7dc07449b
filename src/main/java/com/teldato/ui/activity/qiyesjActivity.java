/*
 * Hosts two tabbed pages for the enterprise upgrade screen. initView reads the ADDRESS and TYPE
 * extras, and initData builds one fragment per tab title with those values, gives the fragments to
 * a pager adapter and links the pager to the tab strip. The header text follows the selected tab,
 * and the genduo view opens the search screen. initData uses the values that initView stored, so
 * initView has to run first.
 */
package com.teldato.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.ui.fragment.qiyeszpFrament;
import com.teldato.ui.fragment.qiyeszxFrament;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业转型升级，包括转型升级、厂房租售两个页签
 */
public class qiyesjActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.tab)
    TabLayout tablayout;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles in position order. The adapter's page titles and the header text on tab selection
     * both index into this array, so its length has to match the number of fragments built.
     */
    public String[] itemtilte = {"转型升级", "厂房租售"};
    private String ADDRESS;
    private String TYPE;

    @Override
    public int intiLayout() {
        return R.layout.activit_qiyesj;
    }

    @Override
    public void initView() {
        tvName.setText("企业转型升级");
        genduo.setVisibility(View.VISIBLE);
        // getExtras() is dereferenced directly, so the starting intent must carry extras; a
        // missing key leaves the field null.
        ADDRESS = getIntent().getExtras().getString("ADDRESS");
        TYPE = getIntent().getExtras().getString("TYPE");
    }

    @Override
    public void initData() {
        List<Fragment> fments = new ArrayList<>();
        // Position 0 gets a qiyeszxFrament and position 1 a qiyeszpFrament, and each gets its
        // index plus the two extras. A third title would get no fragment, leaving the pager with
        // fewer pages than titles.
        for (int i = 0; i < itemtilte.length; i++) {
            if (i == 0) {
                fments.add(qiyeszxFrament.newInstance(i, ADDRESS, TYPE));
            } else if (i == 1) {
                fments.add(qiyeszpFrament.newInstance(i, ADDRESS, TYPE));
            }

        }
        // The adapter field is assigned only here, so it stays null until initData runs.
        adapter = new TabAdapter(getSupportFragmentManager(), fments);
        viewpager.setAdapter(adapter);
        // Called after setAdapter so that the tab strip builds its tabs from the adapter's page
        // titles.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fixed mode with fill gravity spreads the two tabs evenly across the width.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sets the header to the tab's title; for example, selecting position 1 shows
                // itemtilte[1] in place of the initial title.
                tvName.setText(itemtilte[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves the prebuilt fragment list to the pager and labels pages from the outer itemtilte
     * array. It keeps the list it was given, so the page count follows that list.
     */
    class TabAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemtilte[position];
        }
    }

    private TabAdapter adapter;

    /**
     * Shared by the back and genduo views; the view id decides between closing this screen and
     * opening SousuoActivity.
     */
    @OnClick({R.id.back, R.id.genduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.genduo:
                startActivity(new Intent(this, SousuoActivity.class));
                break;
        }
    }
}
