/*
 * Shows an about page: initView sets the title, and initData fetches the content from the aboutUs
 * endpoint and renders it as HTML in a web view. The back button closes the screen.
 */
package com.teldato.ui.activity;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.Homelist;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;

import java.util.HashMap;

/**
 * 关于我们
 */
public class GyuserActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_context)
    WebView tvContext;


    @Override
    public void initView() {
        tvName.setText("关于我们");
    }

    @Override
    public void initData() {
        getprotocol();
    }

    private void getprotocol() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<String, String>();
        new RxHttp<BaseResult<Homelist>>().send(ApiManager.getService().aboutUs(map),
                new Response<BaseResult<Homelist>>(this, true) {
                    @Override
                    public void onNext(BaseResult<Homelist> result) {
                        super.onNext(result);
                        // The reply can arrive after the views were reset, in which case nothing
                        // is drawn.
                        if (tvContext == null) return;
                        // A response code of 0 means success; any other code shows desc as a long
                        // toast.
                        if (result.response.equals("0")) {
                            // The content is prefixed with AppUtil.textHtml and loaded with a null
                            // base URL, so relative links in it have no base to resolve against.
                            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml + result.data.getCONTENT(), "text/html", "UTF-8", null);

                        } else {
                            toastLong(result.desc);
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_gyuwom;
    }
}
