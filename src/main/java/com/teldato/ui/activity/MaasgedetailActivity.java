/*
 * Shows one piece of HTML in a WebView, chosen by the integer type passed in the launching intent,
 * and for some types offers sharing to WeChat or QQ. initView reads the intent extras and adjusts
 * the header, and initData configures the WebView and then either fetches content from the server
 * or loads it directly. Each fetch callback prefixes the returned body with AppUtil.textHtml
 * before loading it. The project fetch also keeps its Atterbean in a field, and the share handlers
 * read that field to build the shared title, link, text and image.
 */
package com.teldato.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.Atterbean;
import com.teldato.bean.Dynamicbean;
import com.teldato.bean.Homelist;
import com.teldato.bean.Introductionbean;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.tool.DialogUtils;
import com.teldato.wxapi.WXUMShareListener;

import java.util.HashMap;
import java.util.Map;

public class MaasgedetailActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.tv_context)
    WebView tvContext;
    @InjectView(R.id.iv_genduo)
    ImageView iv_genduo;
    private String name;
    private String id;
    private SharedPreferences sp;
    /**
     * Chooses both which extras are read and how content is loaded: 0 to 2 fetch by id, 3 fetches
     * the protocol text, 4 loads a fixed page, and any other value renders the context extra.
     */
    private int type;
    /**
     * Set only by a successful project fetch for type 2, and null until then, which is why both
     * share handlers test it before use.
     */
    private Atterbean atterbean;
    /**
     * Raw HTML passed through the intent for types outside 0 to 2; initData reads it again in its
     * default branch.
     */
    private String context;

    @Override
    public int intiLayout() {
        return R.layout.activity_massagedetail;
    }

    @Override
    public void initView() {
        // Requires the launching intent to carry extras with at least a name and a type.
        name = getIntent().getExtras().getString("name");
        type = getIntent().getExtras().getInt("type");//0 个人动态详情 1个人简介详情  2项目简介详情
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
        // Types 0, 1 and 2 all read the same id extra; only type 2 also reveals the genduo button
        // with a share icon, because its fetched project is what gets shared.
        if (type == 0) {
            id = getIntent().getExtras().getString("id");
        } else if (type == 1) {
            id = getIntent().getExtras().getString("id");
        } else if (type ==2){
            id = getIntent().getExtras().getString("id");
            genduo.setVisibility(View.VISIBLE);
            iv_genduo.setImageResource(R.mipmap.ic_share);
        } else  {
            context = getIntent().getExtras().getString("context");
        }
        tvName.setText(name);
    }

    @Override
    public void initData() {
        // Uses type and id as set by initView, so initView must have run first.
        WebSettings settings = tvContext.getSettings();
        // setMixedContentMode exists from API 21, but the strict greater-than leaves API 21 itself
        // at the default; only API 22 and up allow http resources inside https pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true); // 开启javascript
        settings.setSavePassword(false);
             /*自适应代码*/
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**
         * 设置加载进来的页面自适应手机屏幕
         **/
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true); // 开启本地的Storage

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Type 0 gives a dynamic entry, 1 an introduction, 2 a project; each request renders its
        // own result asynchronously.
        if (type == 0) {
            getDynamic_id(id);
        } else if (type == 1) {
            getIntroduction_id(id);
        } else if (type == 2) {
            getinfoview(id);
        } else if (type == 3) {
            getprotocol();
        } else if (type==4){
            tvContext.loadUrl("http://api.host.example:8080/upload/html/privacy.html");
        }else {
            context = getIntent().getExtras().getString("context");
            genduo.setVisibility(View.VISIBLE);
            iv_genduo.setImageResource(R.mipmap.ic_share);
            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml + context, "text/html", "UTF-8", null);
        }
    }


    /**
     * Fetches one project for the current user; the user id comes from the zszcUserInfo
     * preferences and is sent as an empty string when none is stored.
     */
    private void getinfoview(String PROJECT_ID) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PROJECT_ID", PROJECT_ID);
        Log.d("response---","PROJECT_ID: "+PROJECT_ID);
        new RxHttp<BaseResult<Atterbean>>().
                send(ApiManager.getService().getView(map), new Response<BaseResult<Atterbean>>(this, true) {
                    @Override
                    public void onNext(BaseResult<Atterbean> result) {
                        super.onNext(result);
                        // The injector's reset nulls tvContext, so a reply arriving after the
                        // views are released is dropped here.
                        if (tvContext == null) return;
                        // A missing data payload and a response code other than "0" both show the
                        // server's desc as a long toast; only "0" with data stores the bean and
                        // renders its CONTENT.
                        if (result.data!=null) {
                            if (result.response.equals("0")) {
                                atterbean = result.data;
                                tvContext.loadDataWithBaseURL(null, AppUtil.textHtml+atterbean.getCONTENT(), "text/html", "UTF-8", null);
                            } else {
                                toastLong(result.desc);
                            }
                        }else {
                            toastLong(result.desc);
                        }
                    }
                });

    }

    /**
     * Requests one dynamic entry by dynamic_id and, on response "0", renders its dynamic_content;
     * unlike the project fetch, nothing is kept for sharing.
     */
    private void getDynamic_id(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dynamic_id", id);
        new RxHttp<BaseResult<Dynamicbean>>().
                send(ApiManager.getService().getDynamicInfo(map), new Response<BaseResult<Dynamicbean>>(this, true) {
                    @Override
                    public void onNext(BaseResult<Dynamicbean> result) {
                        super.onNext(result);
                        if (tvContext == null) return;
                        if (result.response.equals("0")) {
                            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml+result.data.getDynamic_content(), "text/html", "UTF-8", null);
                        } else {
                            toastLong(result.desc);
                        }
                    }
                });

    }

    /**
     * Same request-and-render shape for an introduction, keyed by introduction_id and rendering
     * introduction_content.
     */
    private void getIntroduction_id(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("introduction_id", id);
        new RxHttp<BaseResult<Introductionbean>>().
                send(ApiManager.getService().getIntroductionInfo(map), new Response<BaseResult<Introductionbean>>(this, true) {
                    @Override
                    public void onNext(BaseResult<Introductionbean> result) {
                        super.onNext(result);
                        if (tvContext == null) return;
                        if (result.response.equals("0")) {
                            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml+result.data.getIntroduction_content(), "text/html", "UTF-8", null);
                        } else {
                            toastLong(result.desc);
                        }
                    }
                });

    }

    /**
     * Sends an empty parameter map and builds its Response with false and an empty string, unlike
     * the other three requests, which pass true.
     */
    private void getprotocol() {
        HashMap<String, String> map = new HashMap<String, String>();
        new RxHttp<BaseResult<Homelist>>().
                send(ApiManager.getService().getprotocol(map), new Response<BaseResult<Homelist>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Homelist> result) {
                        super.onNext(result);
                        if (tvContext == null) return;
                        if (result.response.equals("0")) {
                            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml+result.data.getCONTENT(), "text/html", "UTF-8", null);
                        } else {
                            toastLong(result.desc);
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result on to UMShareAPI so the Umeng share flow receives the result of the
        // screen it opened.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.back, R.id.genduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.genduo:
                // The dialog takes one callback for WeChat and one for QQ, and each passes its
                // boolean straight through to the matching share call.
                DialogUtils.TOS3(this, new DialogUtils.WXOnClickListener() {
                            @Override
                            public void wxOnClick(boolean isCircle) {
                                // Type 2 shares the project, so only once its request has answered.
                                if (type == 2 && atterbean == null) return;
                                // Values start empty, so types other than 2 still reach shareWX
                                // with an empty title, link, text and image.
                                String title = "";
                                String url = "";
                                String text = "";
                                String img ="";
                                if (type==2){
                                    title =atterbean.getTITLE();
                                    // The link is a web page keyed by the project id with type=0,
                                    // and the logo path is appended to the server root to form an
                                    // absolute image address.
                                    url = "http://api.host.example:8080/upload/html/product/text.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=0";
                                    text =atterbean.getDES();
                                    img = "http://api.host.example:8080/"+atterbean.getLOGO();
                                }
                                AppUtil.shareWX(MaasgedetailActivity.this, url, title, text,img, isCircle, new WXUMShareListener(MaasgedetailActivity.this));
                            }
                        }, new DialogUtils.QQOnClickListener() {
                            @Override
                            public void qqOnClick(boolean isQQ) {
                                // Mirrors the WeChat handler: returns early until the project
                                // fetch has stored its bean.
                                if (type == 2 && atterbean == null) return;
                                String title = "";
                                String url = "";
                                String text = "";
                                String img ="";
                                if (type==2){
                                    title =atterbean.getTITLE();
                                    url = "http://api.host.example:8080/upload/html/product/text.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=0";
                                    text =atterbean.getDES();
                                    img = "http://api.host.example:8080/"+atterbean.getLOGO();
                                }
                                // QQ shares reuse WXUMShareListener to receive the share result.
                                AppUtil.shareQQ(MaasgedetailActivity.this, url, title, text,img, isQQ, new WXUMShareListener(MaasgedetailActivity.this));

                            }
                        }
                );
                break;
        }
    }
}
