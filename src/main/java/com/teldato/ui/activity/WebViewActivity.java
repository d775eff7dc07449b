/*
 * Shows either a web address or a string of HTML in a web view, chosen by intent extras. initView
 * stores the title, the "webUrl" value and the "isUrl" flag, then configures the web view once.
 * onResume does the loading, so the content is loaded again each time the screen returns to the
 * foreground. Links open inside the same view, and the page's own title replaces the one from the
 * intent when it arrives.
 */
package com.teldato.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.tool.AppUtil;

public class WebViewActivity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.webview)
    WebView webview;

    private String title;// 标题
    private String url;// 网址或网页内容
    private boolean isUrl;// 是否加载网址


    @Override
    public int intiLayout() {
        return R.layout.activit_webview;
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("name");
            url = intent.getStringExtra("webUrl");
            // Without this extra the flag defaults to true, so callers passing only "webUrl" get
            // an address load; if there is no intent at all, the field keeps its default false.
            isUrl = intent.getBooleanExtra("isUrl",true);// 是否加载Url
        }
        // A missing title leaves the header empty until the page reports its own title.
        if (TextUtils.isEmpty(title)) {
            tvName.setText("");
        } else {
            tvName.setText(title);
        }
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With isUrl true and an empty url nothing is loaded, while with isUrl false an empty url
        // falls back to a fixed address.
        if (isUrl){
            if (!TextUtils.isEmpty(url)) {
                webview.loadUrl(url);
            }
        }else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // The content is HTML as it stands, loaded the same way on every resume.
                    webview.loadDataWithBaseURL(null, AppUtil.textHtml+url, "text/html", "utf-8", null);
                }else {
                    webview.loadUrl("http://www.baidu.com");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);// 关闭H5(APPCache)缓存功能
        webSettings.setDatabaseEnabled(false);   // 关闭 database storage API 功能
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the disabled app cache, this makes each load go to the network, so every
        // resume fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中打开链接
                view.loadUrl(url);
                // Returning true after loading the link in this same view keeps navigation inside
                // this screen instead of handing the address to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载完成
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL认证错误时停止加载
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    // The title callback can arrive after the view fields were cleared, hence the
                    // null check; the page's title then overrides the intent's title.
                    if (tvName != null) {
                        tvName.setText("" + title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.back, R.id.genduo})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id; back closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.genduo:
                break;

        }
    }


}
