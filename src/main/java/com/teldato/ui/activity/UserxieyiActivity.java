/*
 * Fetches a text from the server and renders it as HTML in a web view under a fixed header title.
 * initData sends a request with an empty parameter map. On a response code of "0" the returned
 * content, prefixed with the shared AppUtil.textHtml, is loaded into the page. Any other code
 * shows the server's description as a long toast.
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

public class UserxieyiActivity extends BaseActivity {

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
        tvName.setText("用户协议");
    }

    @Override
    public void initData() {
        getprotocol();
    }
    private void getprotocol() {
        HashMap<String, String> map = new HashMap<>();
        new RxHttp<BaseResult<Homelist>>()
                .send(ApiManager.getService().getprotocol(map), new Response<BaseResult<Homelist>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Homelist> result) {
                        super.onNext(result);
                        // The reply is asynchronous, so the web view may already have been cleared
                        // by reset when it arrives; returning here avoids touching a null field.
                        if (tvContext == null) return;
                        if (result.response.equals("0")){
                            // A null base URL makes the web view render the string as inline HTML
                            // instead of fetching a page.
                            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml+result.data.getCONTENT(), "text/html", "UTF-8", null);

                        }else{
                            toastLong(result.desc);
                        }
                    }
                });
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_xieyi;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
