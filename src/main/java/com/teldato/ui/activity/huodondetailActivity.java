/*
 * Shows a project detail screen whose views are bound to the fields below by resource id. initView
 * only sets the header title, initData fills nothing, and the back button closes the screen.
 */
package com.teldato.ui.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.teldato.R;
import com.teldato.base.BaseActivity;

/**
 * 项目详情的界面
 */


public class huodondetailActivity extends BaseActivity {

    /**
     * Each field is assigned by the matching view injector; its type must match the view declared
     * under that id in the layout.
     */
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.tv_baojiatilte)
    TextView tvBaojiatilte;
    @InjectView(R.id.tv_projectadder)
    TextView tvProjectadder;
    @InjectView(R.id.tv_baojiaprice)
    TextView tvBaojiaprice;
    @InjectView(R.id.tv_context)
    TextView tvContext;

    @Override
    public int intiLayout() {
        return R.layout.activit_huodondetail;
    }

    /**
     * Writes to tvName, so it needs the views to be bound already.
     */
    @Override
    public void initView() {
        tvName.setText("项目详情");

    }

    @Override
    public void initData() {

    }


    /**
     * Bound to R.id.back; finish() closes this screen and returns to whichever screen started it.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
