/*
 * Hosts four tab fragments. initView adds all of them to fl_content in one transaction and hides
 * every one except the tab at curIndex. Each later tab click hides the current fragment and shows
 * the chosen one rather than replacing it, so fragment state survives tab switches. initData asks
 * once for privacy consent and remembers the answer in shared preferences.
 */
package com.teldato;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.teldato.base.BaseActivity;
import com.teldato.tool.DialogUtils;
import com.teldato.ui.fragment.HomeFragment;
import com.teldato.ui.fragment.IssueFragment;
import com.teldato.ui.fragment.MessageFramnet;
import com.teldato.ui.fragment.UserFragment;

/**
 * Tab host: home, messages, publish and me. All four fragments are added once and switched by
 * show/hide; curIndex is the tab shown.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance, and initView resets it to 0. It indexes both tabs
     * and fragments.
     */
    public static int curIndex = 0;

    private TextView[] tabs;
    private Fragment[] fragments;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The tab order must match the fragments array, since the same index links a tab to its
        // fragment.
        tabs = new TextView[]{
                findViewById(R.id.tv_tab_home),
                findViewById(R.id.tv_tab_message),
                findViewById(R.id.tv_tab_issue),
                findViewById(R.id.tv_tab_user)};
        fragments = new Fragment[]{new HomeFragment(), new MessageFramnet(), new IssueFragment(), new UserFragment()};
        curIndex = 0;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setOnClickListener(this);
            ft.add(R.id.fl_content, fragments[i]);
            if (i != curIndex) {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
        setTabColors();
    }

    @Override
    public void initData() {
        final SharedPreferences sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
        // The dialog comes back on each launch until its button stores privacy_ok. commit() writes
        // synchronously before the dialog is dismissed.
        if (!sp.getBoolean("privacy_ok", false)) {
            DialogUtils.showPrivacyDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sp.edit().putBoolean("privacy_ok", true).commit();
                    DialogUtils.dissPrivacyDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            // Clicking the tab that is already shown does nothing.
            if (tabs[i] == view && i != curIndex) {
                getSupportFragmentManager().beginTransaction()
                        .hide(fragments[curIndex])
                        .show(fragments[i])
                        .commit();
                curIndex = i;
                setTabColors();
            }
        }
    }

    private void setTabColors() {
        for (int i = 0; i < tabs.length; i++) {
            // The current tab is drawn blue and the others gray.
            tabs[i].setTextColor(Color.parseColor(i == curIndex ? "#008AFF" : "#999999"));
        }
    }
}
