/*
 * Message-detail screen: initView sets the header text, initData does nothing, and a tap on back
 * finishes the activity.
 */
package com.teldato.ui.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseActivity;

public class MsgedetailActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_kemoble)
    TextView tvKemoble;

    @Override
    public void initView() {
        // Only the header text is set here; tvCommiy, commit and tvKemoble keep what the layout
        // gives them.
        tvName.setText("消息详情");

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {

        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_msgdetail;
    }

}
