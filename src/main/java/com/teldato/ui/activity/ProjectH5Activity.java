/*
 * Shows one server record (a project, a rental or an event) as HTML in a WebView, with a bottom
 * bar for calling and collecting and a share button. initView reads the intent extras and the
 * stored user id, and initData runs getinfoview. A successful reply is kept in atterbean and
 * handed through handler, which renders the body, the title, the bar and the collect label. Taps
 * reach onViewClicked; call and collect send a user with no stored id to LoginActivity, and a
 * finished collect or cancel reloads the record through getinfoview.
 */
package com.teldato.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.teldato.MainActivity;
import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.Atterbean;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.tool.DialogUtils;
import com.teldato.wxapi.WXUMShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectH5Activity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.iv_genduo)
    ImageView iv_genduo;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.comnitBTM)
    LinearLayout comnitBTM;
    @InjectView(R.id.tv_atter)
    TextView tvAtter;
    @InjectView(R.id.comnitBTM2)
    LinearLayout comnitBTM2;
    @InjectView(R.id.llbooton)
    LinearLayout llbooton;
    /**
     * Opened on the "zszcUserInfo" preferences in initView; its "user_id" entry is sent with every
     * request, and a missing or empty one counts as not logged in.
     */
    private SharedPreferences sp;
    String name;
    String projectId;
    public String[] str;
    /**
     * Read from the intent with a default of false; only onBackPressed uses it.
     */
    boolean isFromPush;
    /**
     * initView overwrites this default with the "INFO_ID" extra, which Bundle.getString gives as
     * null when the extra is absent.
     */
    String INFO_ID = "";
    /**
     * The last record loaded, null until a load succeeds; the handler, call, collect and share
     * code all read it, and every reload replaces it.
     */
    Atterbean atterbean;

    @Override
    public int intiLayout() {
        return R.layout.activit_h5;
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
        name = getIntent().getExtras().getString("name");
        // The project id arrives in the "userid" extra and is sent as PROJECT_ID.
        projectId = getIntent().getExtras().getString("userid");
        INFO_ID = getIntent().getExtras().getString("INFO_ID");
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        // This title lasts only until the record arrives; the handler then replaces it with one
        // chosen by KIND.
        tvName.setText(name);

        genduo.setVisibility(View.VISIBLE);
        iv_genduo.setImageResource(R.mipmap.ic_share);
        WebSettings webSettings = webview.getSettings();
        // Mixed content lets the HTML body load http resources. The constant exists from API
        // level 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setUseWideViewPort(true);
    }

    @Override
    public void initData() {
        // The first load; later reloads come only from the dialogs in follow.
        getinfoview();
    }

    /**
     * Posts USER_ID, PROJECT_ID and INFO_ID to the view endpoint and passes a successful reply to
     * handler for drawing.
     */
    private void getinfoview() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PROJECT_ID", projectId);
        map.put("INFO_ID", INFO_ID);
        new RxHttp<BaseResult<Atterbean>>().send(ApiManager.getService().getView(map),
                new Response<BaseResult<Atterbean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Atterbean> atterbeanBaseResult) {
                        super.onNext(atterbeanBaseResult);
                        // A response of "0" means success; any other value shows the server's desc
                        // as a toast and leaves the current record in place.
                        if (atterbeanBaseResult.response.equals("0")) {
                            atterbean = atterbeanBaseResult.data;
                            // atterbean is assigned before this check, so a success with no data
                            // clears the previous record and makes call, collect and share do
                            // nothing.
                            if (atterbean == null) return;
                            handler.sendEmptyMessage(0);
                        } else {
                            toastLong(atterbeanBaseResult.desc);
                        }
                    }
                });
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The views are gone once the screen is closed before the record arrives.
            if (tvName == null) return;
            if (msg.what == 0) {
                String cont = atterbean.getCONT();
                if (!TextUtils.isEmpty(cont)) {
                    // Every occurrence is removed, so for example style="text-indent: 2em;"
                    // becomes style="" and paragraphs are not indented.
                    if (cont.contains("text-indent: 2em;")) {
                        cont = cont.replaceAll("text-indent: 2em;", "");
                    }
                }
                if (!TextUtils.isEmpty(cont)) {
                    if (cont.contains("text-indent: 0em;")) {
                        cont = cont.replaceAll("text-indent: 0em;", "");
                    }
                }
                // AppUtil.textHtml is put in front of the body; a null CONT gives an empty body.
                webview.loadDataWithBaseURL(null, AppUtil.textHtml + (cont == null ? "" : cont), "text/html", "UTF-8", null);

                // KIND "6" keeps the bar but hides comnitBTM2, the collect button; "10" hides the
                // whole bar; any other kind shows both.
                if (atterbean.getKIND().equals("6")) {   //6为出租信息
                    tvName.setText("租售详情");
                    comnitBTM2.setVisibility(View.GONE);
                    llbooton.setVisibility(View.VISIBLE);
                } else if (atterbean.getKIND().equals("10")) {  //10为活动信息
                    tvName.setText("活动详情");
                    llbooton.setVisibility(View.GONE);
                } else {
                    tvName.setText("项目详情");
                    comnitBTM2.setVisibility(View.VISIBLE);
                    llbooton.setVisibility(View.VISIBLE);
                }

                // The collect label is set only while the bar is showing, from the isFollow
                // string, where only "true" counts as collected.
                if (llbooton.getVisibility() == View.VISIBLE) {
                    if (atterbean.getIsFollow().equals("true")) {  //当前是否已收藏项目
                        tvAtter.setText("已收藏");
                        tvAtter.setTextColor(0xff7ed321);
                        Drawable drawables = getResources().getDrawable(R.mipmap.yiguanzu);
                        tvAtter.setCompoundDrawablesWithIntrinsicBounds(drawables, null, null, null);
                    } else {
                        tvAtter.setText("收藏");
                        tvAtter.setTextColor(0xff999999);
                        Drawable drawable = getResources().getDrawable(R.mipmap.gzubtm1);
                        tvAtter.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            }
        }
    };
    List<String> list = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result on to the share SDK so that it can finish a share whose screen it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also reached through the listeners set in ProjectH5Activity$$ViewInjector; the view id picks
     * the action.
     */
    @OnClick({R.id.back, R.id.comnitBTM2, R.id.comnitBTM, R.id.genduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.comnitBTM:
                // Treats a missing or empty stored user id as not logged in, opens LoginActivity,
                // and stops before any call is made.
                if (sp.getString("user_id", "") == null || sp.getString("user_id", "").equals("")) {
                    startActivity(new Intent(ProjectH5Activity.this, LoginActivity.class)); //跳转登陆
                    return;
                }
                // Shows the record's phone through DialogUtils.TOS, or a toast when no record has
                // loaded.
                if (atterbean != null)
                    DialogUtils.TOS(this, atterbean.getPHONE());
                else toastLong("操作失败，暂无咨询电话");
                break;
            case R.id.comnitBTM2:
                if (sp.getString("user_id", "") == null || sp.getString("user_id", "").equals("")) {
                    startActivity(new Intent(ProjectH5Activity.this, LoginActivity.class)); //跳转登陆
                    return;
                }
                if (atterbean != null)
                    follow(atterbean.getPROJECT_ID(), atterbean.getIsFollow());
                break;
            case R.id.genduo:
                // The share listeners read atterbean when they are tapped, so until the first load
                // finishes they do nothing.
                DialogUtils.TOS3(this, new DialogUtils.WXOnClickListener() {
                    @Override
                    public void wxOnClick(boolean isCircle) {
                        if (atterbean == null) return;
                        String title = atterbean.getTITLE();
                        String des = atterbean.getDES();
                        // The share image is the record's LOGO path appended to the server root.
                        String imgurl = "http://api.sample.example:8080/" + atterbean.getLOGO();
                        String purl;
                        // The shared page depends on KIND: "6" gives the rental page with type=0,
                        // "10" the same page with type=1, and any other kind the text page with
                        // type=1, each with the record's PROJECT_ID.
                        if (atterbean.getKIND().equals("6")) {
                            purl = "http://api.sample.example:8080/upload/html/product/rentDetail.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=0";
                        } else if (atterbean.getKIND().equals("10")) {
                            purl = "http://api.sample.example:8080/upload/html/product/rentDetail.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=1";
                        } else {
                            purl = "http://api.sample.example:8080/upload/html/product/text.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=1";
                        }
                        AppUtil.shareWX(ProjectH5Activity.this, purl, title, des, imgurl, isCircle, new WXUMShareListener(ProjectH5Activity.this));
                    }
                }, new DialogUtils.QQOnClickListener() {
                    @Override
                    public void qqOnClick(boolean isQQ) {
                        // Builds the same title, text, image and link as the WeChat branch, but
                        // sends them through AppUtil.shareQQ.
                        if (atterbean == null) return;
                        String title = atterbean.getTITLE();
                        String des = atterbean.getDES();
                        String imgurl = "http://api.sample.example:8080/" + atterbean.getLOGO();
                        String purl;
                        if (atterbean.getKIND().equals("6")) {
                            purl = "http://api.sample.example:8080/upload/html/product/rentDetail.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=0";
                        } else if (atterbean.getKIND().equals("10")) {
                            purl = "http://api.sample.example:8080/upload/html/product/rentDetail.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=1";
                        } else {
                            purl = "http://api.sample.example:8080/upload/html/product/text.html?PROJECT_ID=" + atterbean.getPROJECT_ID() + "&type=1";
                        }
                        AppUtil.shareQQ(ProjectH5Activity.this, purl, title, des, imgurl, isQQ, new WXUMShareListener(ProjectH5Activity.this));
                    }
                });
                break;
        }
    }

    /**
     * Collecting and cancelling use the same request; fllow is the state before the tap, so "true"
     * reports a cancel and anything else a collect. Closing the dialog reloads the record, so the
     * label then shows the server's new state.
     */
    private void follow(String projectid, final String fllow) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PROJECT_ID", projectid);
        new RxHttp<BaseResult>().send(ApiManager.getService().follow(map),
                new Response<BaseResult>(this, false, "") {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // A closed screen can no longer show the result dialog.
                        if (tvName == null) return;
                        // On failure no reload runs, and the label keeps its old state.
                        if (baseResult.response.equals("0")) {
                            if (fllow.equals("true")) {
                                DialogUtils.TOS2(ProjectH5Activity.this, "取消成功", new DialogUtils.TOS2OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        getinfoview();
                                    }
                                });
                            } else {
                                DialogUtils.TOS2(ProjectH5Activity.this, "收藏成功", new DialogUtils.TOS2OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        getinfoview();
                                    }
                                });
                            }
                        } else {
                            toastLong(baseResult.desc);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push, MainActivity is started in a new task first, and
        // super.onBackPressed then closes this screen.
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
