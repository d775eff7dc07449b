/*
 * Hosts a two-page ViewPager of publishing screens, with two labels above it acting as tabs.
 * initView fills a TabAdapter with the two pages in a fixed order. Clicking a label moves the
 * pager to that label's page. Each page change restyles the labels, giving the selected one dark
 * text and no background.
 */
package com.teldato.ui.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.ui.activity.IssueprojectActivity;
import com.teldato.ui.activity.IssueyixActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍: 发布
 */

public class IssueFragment extends BaseFragment {


    @InjectView(R.id.tv_btm1)
    TextView tvBtm1;
    @InjectView(R.id.tv_btm2)
    TextView tvBtm2;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    private TabAdapter adapter;

    protected int intiLayout() {
        return R.layout.fragment_issue;
    }

    protected void initView() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(IssueprojectActivity.newInstance());
        fragments.add(IssueyixActivity.newInstance());
        adapter = new TabAdapter(getChildFragmentManager(), fragments);
        // Keeps one page on each side alive, so with only two pages neither is destroyed when the
        // user swipes.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so any position other than 0 is page 1. The selected
                // page's label gets dark text and loses its background, while the other label gets
                // white text over a drawable.
                if (position == 0) {
                    tvBtm1.setTextColor(Color.parseColor("#333333"));
                    tvBtm2.setTextColor(Color.parseColor("#ffffff"));
                    tvBtm1.setBackgroundResource(0);
                    tvBtm2.setBackgroundResource(R.drawable.offline_nav_menu_bg2x3);
                } else {
                    tvBtm2.setTextColor(Color.parseColor("#333333"));
                    tvBtm1.setTextColor(Color.parseColor("#ffffff"));
                    tvBtm1.setBackgroundResource(R.drawable.offline_nav_menu_bg2x2);
                    tvBtm2.setBackgroundResource(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_btm1, R.id.tv_btm2})
    public void onViewClicked(View view) {
        // The label ids map to pager positions 0 and 1, matching the order the fragments were
        // added in initView. setCurrentItem then fires onPageSelected whenever the page actually
        // changes, which restyles the labels.
        switch (view.getId()) {
            case R.id.tv_btm1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_btm2:
                viewpager.setCurrentItem(1);
                break;

        }
    }

    /**
     * Serves fragments from the list it is given; each position indexes straight into that list,
     * so the list's size bounds the pager.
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
    }

}
