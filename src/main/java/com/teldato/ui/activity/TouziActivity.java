/*
 * Shows a tabbed pager of fragments under a title bar. initView sets the title, shows the genduo
 * button and reads the ADDRESS, TYPE and flag extras. initData then builds the fragment list from
 * ADDRESS and TYPE, hands it to TabAdapter and links the tab strip to the pager. Selecting a tab
 * copies its title from itemtilte into tvName, and the genduo button opens SousuoActivity.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.ui.fragment.PPPprojectFramet;

import java.util.ArrayList;
import java.util.List;

public class TouziActivity extends BaseActivity{
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.iv_genduo)
    ImageView iv_genduo;
    @InjectView(R.id.tab)
    TabLayout tablayout;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles indexed by tab position; TabAdapter and the tab listener both read from this
     * array, so it must have at least as many entries as there are fragments.
     */
    public String[] itemtilte=new String[]{"投资环境","政府招商引资","PPP项目"};
    private TabAdapter adapter;
    private String ADDRESS = "";
    private String TYPE = "";
    private String flag = "";

    @Override
    public void initView() {
        tvName.setText("政府招商引资");
        genduo.setVisibility(View.VISIBLE);
        // getExtras() is used directly, so the starting intent is expected to carry extras.
        ADDRESS = getIntent().getExtras().getString("ADDRESS");
        TYPE = getIntent().getExtras().getString("TYPE");
        flag = getIntent().getExtras().getString("flag");

    }

    @Override
    public void initData() {

        List<Fragment> fragments = new ArrayList<>();
        // Only one fragment is added, so the pager and the tab strip show a single page titled
        // itemtilte[0]; the leading 0 and the two extras read in initView are passed to its
        // factory.
        fragments.add(PPPprojectFramet.newInstance(0, ADDRESS,TYPE));
        adapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        viewpager.setCurrentItem(0);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    @Override
    public int intiLayout() {
        return R.layout.activit_touzhi;
    }
    class TabAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments;

        public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int i) {
            // Pages come straight from the list given to the constructor, so getCount and getItem
            // stay in step with it.
            return fragments.get(i);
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


    @OnClick({R.id.back, R.id.genduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.genduo:
                startActivity(new Intent(this,SousuoActivity.class));
                break;
        }
    }
}
