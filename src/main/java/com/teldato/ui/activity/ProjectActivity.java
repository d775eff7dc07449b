/*
 * Shows the detail screen for one item, whose layout depends on the KIND code the server returns:
 * "6", "10", or anything else. initView reads the intent extras and makes the banner square, and
 * initData calls getinfoview to post the detail request. A successful reply stores the result in
 * atterbean and sends message 0 to handler, which switches sections on or off by KIND, splits PIC
 * into banner pages and fills the text views. The click handler and the share callbacks read the
 * same atterbean, which stays null until the first successful reply. After a follow change, the
 * follow dialog calls getinfoview again to refresh the screen.
 */
package com.teldato.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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

public class ProjectActivity extends BaseActivity {
    @InjectView(R.id.tv_atter)
    TextView tvAtter;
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
    @InjectView(R.id.tv_context)
    TextView tvContext;
    @InjectView(R.id.tv_projectadder)
    TextView tvProjectadder;
    @InjectView(R.id.tv_baojiaprice)
    TextView tvBaojiaprice;
    @InjectView(R.id.iv_genduo)
    ImageView iv_genduo;
    /**
     * Every id the injector looks up must exist in this layout, because the lookups are required
     * and fail otherwise.
     */
    @Override
    public int intiLayout() {
        return R.layout.activit_projectdetail;
    }

    @Override
    public void initView() {
        // The "user_id" entry in this preferences file decides whether someone is logged in: an
        // empty value sends the call and follow buttons to LoginActivity.
        sp=getSharedPreferences("zszcUserInfo",Context.MODE_PRIVATE);
        // name is only a placeholder title; handleMessage replaces it with a fixed title chosen by
        // KIND once the detail arrives.
        name=getIntent().getExtras().getString("name");
        projectId=getIntent().getExtras().getString("userid");
        INFO_ID = getIntent().getExtras().getString("INFO_ID");
        isFromPush = getIntent().getBooleanExtra("isFromPush",false);
        tvName.setText(name);
        // genduo serves as the share button on this screen, so it is made visible and given the
        // share icon.
        genduo.setVisibility(View.VISIBLE);
        iv_genduo.setImageResource(R.mipmap.ic_share);
        // Makes the banner a square as wide as the screen, and NetworkImageHolderView sizes each
        // page the same way so that the images fill it.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width=AppUtil.getScreenWidth(this);
        layoutParams.height=layoutParams.width;
        convenientBanner.setLayoutParams(layoutParams);
    }

    /**
     * Holds the pieces of the latest PIC string and is replaced on every refresh.
     */
    public String[] str;
    @Override
    public void initData() {
        // First load of the detail; follow() reloads through the same method after a change.
        getinfoview();
    }

    private void getinfoview() {
        /**
         * USER_ID 用户ID
         PROJECT_ID 项目ID
         */
        Map<String,String> map=new HashMap();
        // An empty USER_ID is sent when no one is logged in.
        map.put("USER_ID",sp.getString("user_id",""));
        // The intent's "userid" extra is the project id, sent to the server as PROJECT_ID.
        map.put("PROJECT_ID",projectId);
        // INFO_ID starts as "" but initView overwrites it with the extra, which is null when the
        // intent does not carry one.
        map.put("INFO_ID",INFO_ID);
        Log.d("response---","PROJECT_ID: "+projectId);
        // The reply comes back through the Response callback; the view updates are handed to
        // handler instead of being done here.
        new RxHttp<BaseResult<Atterbean>>().send(
                ApiManager.getService().getView(map),
                new Response<BaseResult<Atterbean>>(this,false,"") {
                    @Override
                    public void onNext(BaseResult<Atterbean> atterbeanBaseResult) {
                        super.onNext(atterbeanBaseResult);
                        // "0" means success; any other code shows the server's desc as a long
                        // toast and leaves the previous atterbean and the screen unchanged.
                        if(atterbeanBaseResult.response.equals("0")){
                            atterbean=atterbeanBaseResult.data;
                            if(atterbean!=null){
                                // A successful reply with null data sends nothing, so the screen
                                // keeps its previous contents.
                                handler.sendEmptyMessage(0);
                            }
                        }else{
                            toastLong(atterbeanBaseResult.desc);
                        }
                    }
                });
    }
    private SharedPreferences sp;
    boolean isFromPush;
    /**
     * The latest detail from the server, shared by handleMessage, the call and follow buttons and
     * both share callbacks; each of the click paths checks it for null first.
     */
    Atterbean atterbean;
    String projectId,name;
    String INFO_ID="";
    /**
     * Reused for every refresh; handleMessage clears it before refilling so that the pages of a
     * reload do not pile onto the old ones.
     */
    List<String> list=new ArrayList<>();
    /**
     * The Handler is created with the thread that builds the activity, so handleMessage runs there
     * and may touch the views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views are gone once the screen is closed before the detail arrives.
            if(tvName==null)return;
            if(msg.what==0){
                //详情页面
                Log.d("response---","getKIND: "+atterbean.getKIND());
                tv_context_title.setText("项目介绍：");
                // KIND "6" shows llSite1 and the bottom bar without the follow button; "10" shows
                // llSite2 and hides the bottom bar; any other value shows llSite1 and the bottom
                // bar with the follow button.
                if(atterbean.getKIND().equals("6")){
                    //租售
                    tvName.setText("租售详情");
                    llSite1.setVisibility(View.VISIBLE);
                    llSite2.setVisibility(View.GONE);
                    llbooton.setVisibility(View.VISIBLE);
                    comnitline.setVisibility(View.GONE);
                    comnitBTM2.setVisibility(View.GONE);
                }else if(atterbean.getKIND().equals("10")){
                    //活动
                    tvName.setText("活动详情");
                    llbooton.setVisibility(View.GONE);
                    llSite1.setVisibility(View.GONE);
                    llSite2.setVisibility(View.VISIBLE);
                    tv_context_title.setText("活动介绍：");
                }else{
                    //项目
                    tvName.setText("项目详情");
                    comnitBTM2.setVisibility(View.VISIBLE);
                    llbooton.setVisibility(View.VISIBLE);
                    llSite1.setVisibility(View.VISIBLE);
                    llSite2.setVisibility(View.GONE);
                }
                // For example, "a.jpg;b.jpg" gives two pages and a turning banner, and "a.jpg"
                // gives one page that does not loop; an empty PIC splits into one empty string, so
                // a single page is still shown.
                str=atterbean.getPIC().split(";");
                list.clear();
                for(int i=0;i<str.length;i++){
                    list.add(str[i]);
                }
                setBanner(list);
                tvBaojiatilte.setText(atterbean.getTITLE());
                // All four address and time lines are filled whatever the KIND is; the visibility
                // of llSite1 and llSite2 decides which pair the user sees.
                tvProjectadder.setText("项目地址："+atterbean.getADDRESS());
                tvBaojiaprice.setText("项目面积："+atterbean.getAREA()+"㎡");
                tvProjectadder2.setText("活动地点："+atterbean.getSITE());
                tvBaojiaprice2.setText("活动时间："+atterbean.getACTIVITY_TIME());
                tvContext.setText(atterbean.getCONTENT());
                // The follow label is updated only while the bottom bar is visible, which is never
                // the case for KIND "10"; IsFollow is compared as the string "true".
                if(llbooton.getVisibility()==View.VISIBLE) {
                    if (atterbean.getIsFollow().equals("true")) {
                        tvAtter.setText("已收藏");
                        tvAtter.setTextColor(0xff7ed321);
                        Drawable nav_up2 = getResources().getDrawable(R.mipmap.yiguanzu);
                        tvAtter.setCompoundDrawablesWithIntrinsicBounds(nav_up2, null, null, null);
                    } else {
                        tvAtter.setText("收藏");
                        tvAtter.setTextColor(0xff999999);
                        Drawable nav_up2 = getResources().getDrawable(R.mipmap.gzubtm1);
                        tvAtter.setCompoundDrawablesWithIntrinsicBounds(nav_up2, null, null, null);
                    }
                }
            }
        }
    };
    private void setBanner(List<String> list) {
        // A null or empty list hides the banner and leaves its previous pages untouched.
        if(list!=null&&list.size()>0) {
            convenientBanner.setVisibility(View.VISIBLE);
            //是否轮播
            if (list.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
            } else {
                convenientBanner.setCanLoop(false);
            }
            // Each page is built by a new NetworkImageHolderView, the two mipmaps serve as the
            // indicator images at the right edge, and taps on a page do nothing.
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, list)
                    //设置指示器样式
                    .setPageIndicator(new int[]{R.mipmap.sy_15, R.mipmap.sy_13})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
        }else{
            convenientBanner.setVisibility(View.GONE);
        }
    }
    /**
     * Passes activity results on to UMShareAPI so that the share flows started from genduo get
     * their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one square banner page as wide as the screen and loads its image from the page's PIC
     * path.
     */
    private class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView=new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    AppUtil.getScreenWidth(ProjectActivity.this),
                    AppUtil.getScreenWidth(ProjectActivity.this));
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is one piece of PIC, used as a path below the server base address and loaded at
            // the same square size as the view.
            AppUtil.getNetImgToBitmap1(ProjectActivity.this,"http://api.app.example:8080/"+ data,imageView,
                    AppUtil.getScreenWidth(ProjectActivity.this),
                    AppUtil.getScreenWidth(ProjectActivity.this));
        }
    }
    @OnClick({R.id.back, R.id.comnitBTM, R.id.genduo,R.id.comnitBTM2})
    public void onViewClicked(View view) {
        // The ids match the four views the injector gives listeners; a click on any other view
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.comnitBTM:
                //给他打电话
                if(sp.getString("user_id","")==null||sp.getString("user_id","").equals("")){
                    startActivity(new Intent(this,LoginActivity.class));
                }else{
                    if(atterbean!=null){
                        // Shows the phone number from the latest detail; before the first reply it
                        // shows a toast instead.
                        DialogUtils.TOS(this,atterbean.getPHONE());
                    }else{
                        toastLong("操作失败，暂无咨询电话");
                    }
                }
                break;
            case R.id.comnitBTM2:
                if(sp.getString("user_id","")==null||sp.getString("user_id","").equals("")){
                    startActivity(new Intent(this,LoginActivity.class));
                }else{
                if(atterbean!=null){
                    // The current IsFollow is passed only to choose the dialog text, and the
                    // request carries just the user and project ids.
                    follow(atterbean.getPROJECT_ID(),atterbean.getIsFollow());
                }
                }
                break;
            case R.id.genduo:
                // The share callbacks read atterbean, so they do nothing until the detail has
                // loaded.
                DialogUtils.TOS3(this, new DialogUtils.WXOnClickListener() {
                    @Override
                    public void wxOnClick(boolean isCircle) {
                        if(atterbean==null)return;
                        String titlestr = atterbean.getTITLE();
                        String desstr=atterbean.getDES();
                        String logostr="http://api.app.example:8080/"+atterbean.getLOGO();
                        String content;
                        // The link depends on KIND: "6" gives rentDetail.html with type=0, "10"
                        // gives rentDetail.html with type=1, and anything else gives text.html
                        // with type=1. The QQ callback repeats this choice, so change both
                        // together.
                        if(atterbean.getKIND().equals("6")){
                            content="http://api.app.example:8080/upload/html/product/rentDetail.html?PROJECT_ID="+
                                    atterbean.getPROJECT_ID()+"&type=0";
                        }else{
                            if(atterbean.getKIND().equals("10")){
                                content="http://api.app.example:8080/upload/html/product/rentDetail.html?PROJECT_ID="+
                                        atterbean.getPROJECT_ID()+"&type=1";
                            }else{
                                content="http://api.app.example:8080/upload/html/product/text.html?PROJECT_ID="+
                                        atterbean.getPROJECT_ID()+"&type=1";
                            }
                        }
                        AppUtil.shareWX(ProjectActivity.this,
                                content,
                                titlestr,
                                desstr,
                                logostr,
                                isCircle,
                                new WXUMShareListener(ProjectActivity.this));
                    }
                }, new DialogUtils.QQOnClickListener() {
                    @Override
                    public void qqOnClick(boolean isQQ) {
                        if(atterbean==null)return;
                        String titlestr = atterbean.getTITLE();
                        String desstr=atterbean.getDES();
                        String logostr="http://api.app.example:8080/"+atterbean.getLOGO();
                        String content;
                        if(atterbean.getKIND().equals("6")){
                            content="http://api.app.example:8080/upload/html/product/rentDetail.html?PROJECT_ID="+
                                    atterbean.getPROJECT_ID()+"&type=0";
                        }else{
                            if(atterbean.getKIND().equals("10")){
                                content="http://api.app.example:8080/upload/html/product/rentDetail.html?PROJECT_ID="+
                                        atterbean.getPROJECT_ID()+"&type=1";
                            }else{
                                content="http://api.app.example:8080/upload/html/product/text.html?PROJECT_ID="+
                                        atterbean.getPROJECT_ID()+"&type=1";
                            }
                        }
                        AppUtil.shareQQ(ProjectActivity.this,
                                content,
                                titlestr,
                                desstr,
                                logostr,
                                isQQ,
                                new WXUMShareListener(ProjectActivity.this));
                    }
                });
                break;
        }
    }
    /**
     * Sends a follow request for one project, shows a dialog on success and reloads the detail
     * when that dialog is clicked so that the follow label shows the new state.
     */
    private void follow(String id, final String atter) {
        Map<String,String> map=new HashMap();
        map.put("USER_ID",sp.getString("user_id",""));
        map.put("PROJECT_ID",id);
        new RxHttp<BaseResult>().send(
                ApiManager.getService().follow(map),
                new Response<BaseResult>(this,false,"") {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // A closed screen can no longer show the result dialog.
                        if(tvName==null)return;
                        // "0" means success; on any other code the server's desc is shown as a
                        // toast and no reload happens.
                        if(baseResult.response.equals("0")){
                            // atter is the IsFollow value from before the request, so "true" means
                            // the user was following and gets the cancel text.
                            if(atter.equals("true")){
                                //取消成功
                                DialogUtils.TOS2(ProjectActivity.this, "取消成功", new DialogUtils.TOS2OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        // The reload is what refreshes tvAtter; without it the
                                        // label would keep the old state.
                                        getinfoview();
                                    }
                                });
                            }else{
                                //收藏成功
                                DialogUtils.TOS2(ProjectActivity.this, "收藏成功", new DialogUtils.TOS2OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        getinfoview();
                                    }
                                });
                            }
                        }else{
                            toastLong(baseResult.desc);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push, MainActivity is started in a new task before the
        // normal back handling closes this screen.
        if(isFromPush){
            Intent intent=new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * These fields are bound by the injector just like the ones declared above.
     */
    @InjectView(R.id.tv_context_title)
    TextView tv_context_title;
    @InjectView(R.id.tv_baojiaprice2)
    TextView tvBaojiaprice2;
    @InjectView(R.id.tv_projectadder2)
    TextView tvProjectadder2;
    @InjectView(R.id.ll_site1)
    LinearLayout llSite1;
    @InjectView(R.id.ll_site2)
    LinearLayout llSite2;
    @InjectView(R.id.comnitBTM)
    LinearLayout comnitBTM;
    @InjectView(R.id.comnitline)
    View comnitline;
    @InjectView(R.id.comnitBTM2)
    LinearLayout comnitBTM2;
    @InjectView(R.id.llbooton)
    LinearLayout llbooton;
}
