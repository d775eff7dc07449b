/*
 * Runs the home screen. After binding its views it waits one second, then refreshes. A refresh
 * sends two requests that carry the current ADDRESS. One fills the banner, the notice ticker, a
 * message block and a single consultation row. The other fills a paged project list, and more
 * pages are appended when the scroll view reaches the bottom. Picking a region in another screen
 * returns through request code 101 and sets ADDRESS and TYPE; TYPE decides which message block is
 * shown. Paging state is shared through zsyzlist, mCurrentCounter, isLoadMore and isNeedLoadMore.
 * Callbacks return early once onDestroyView has nulled the views.
 */
package com.teldato.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.bean.Dynamicbean;
import com.teldato.bean.Homelist;
import com.teldato.bean.Introductionbean;
import com.teldato.bean.Noticebean;
import com.teldato.http.ApiManager;
import com.teldato.http.Base2Result;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.tool.RoundRectImageView;
import com.teldato.ui.activity.AdderxzActivity;
import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.MsgIntroActivity;
import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.SousuoActivity;
import com.teldato.ui.activity.TouziActivity;
import com.teldato.ui.activity.WebViewActivity;
import com.teldato.ui.activity.ZszxActivity;
import com.teldato.ui.activity.qiyesjActivity;
import com.teldato.ui.adater.HomeMsgIntroListAdater;
import com.teldato.ui.adater.HomezansListAdater;
import com.teldato.ui.adater.HomezdzansListAdater;
import com.teldato.util.AutoHorizontalScrollTextView;
import com.teldato.util.Ipd_Mylistview;
import com.teldato.util.MyScrollView;
import com.teldato.util.SwipeRefreshLayoutCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Descrption 首页
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.dingw)
    FrameLayout dingw;
    @InjectView(R.id.genduo)
    FrameLayout genduo;
    @InjectView(R.id.view_banner)
    View view_banner;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.Im_icon)
    ImageView ImIcon;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.tv_context)
    AutoHorizontalScrollTextView tvContext;
    @InjectView(R.id.rl_message)
    RelativeLayout rlMessage;
    @InjectView(R.id.tv_adder)
    TextView tvAdder;
    @InjectView(R.id.rl_zhongdian)
    RelativeLayout rlZhongdian;
    @InjectView(R.id.ll_msg_intro)
    LinearLayout llMsgIntro;
    @InjectView(R.id.rl_msg_intro)
    RelativeLayout rlMsgIntro;
    @InjectView(R.id.tv_msg_intro)
    TextView tvMsgIntro;
    @InjectView(R.id.imbg3)
    ImageView imbg3;
    @InjectView(R.id.ll_msg_loc_intro)
    LinearLayout llMsgLocIntro;
    @InjectView(R.id.iv_msg_loc_intro1)
    RoundRectImageView ivMsgLocIntro1;
    @InjectView(R.id.iv_msg_loc_intro2)
    RoundRectImageView ivMsgLocIntro2;
    @InjectView(R.id.lv_msg_intro)
    Ipd_Mylistview lvMsgIntro;
    @InjectView(R.id.ll_myorder)
    LinearLayout llMyorder;
    @InjectView(R.id.ll_daiorder)
    LinearLayout llDaiorder;
    @InjectView(R.id.tv_yknum)
    TextView tvYknum;
    @InjectView(R.id.imbg2)
    ImageView imbg2;
    @InjectView(R.id.myyyhangka)
    RelativeLayout myyyhangka;
    @InjectView(R.id.lv_zaos)
    Ipd_Mylistview lvZaos;
    @InjectView(R.id.lv_zdzaos)
    Ipd_Mylistview lvZdzaos;

    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    @InjectView(R.id.lv_home_bottom)
    ImageView lv_home_bottom;

    /**
     * The first two adapters are rebuilt on every successful home response. homezdzansListAdater
     * is created once and then given fresh data through setDatas.
     */
    HomeMsgIntroListAdater homeMsgIntroListAdater;
    HomezansListAdater homezansListAdater;
    HomezdzansListAdater homezdzansListAdater;
    /**
     * True while a load-more request is in flight, which keeps repeated bottom events from
     * starting overlapping requests. It is set in onScrolledToBottom and cleared by both callbacks
     * of zszxAll.
     */
    private boolean isLoadMore;
    /**
     * Becomes false when a page comes back with no items. Only a later response with items sets it
     * back to true, for example the page-0 request made by a refresh.
     */
    private boolean isNeedLoadMore = true;
    private int pages;
    /**
     * Index of the last project page merged into zsyzlist. onRefresh resets it to 0, and it grows
     * only when a load-more request succeeds.
     */
    private int mCurrentCounter = 0;

    private List<Noticebean> Notice;
    private SharedPreferences sp;

    /**
     * Sent with both requests. It is the concatenation of the two region parts chosen in the
     * region screen; empty when no region is chosen.
     */
    private String ADDRESS = "";
    /**
     * Takes "0", "1" or "2" in onActivityResult, according to how many region parts were chosen.
     * gethome handles "0" and "2"; under "1" neither message block is filled.
     */
    private String TYPE = "0";


    /**
     * initView reads the injected fields, so binding must already have happened when it runs. The
     * first refresh goes through handler rather than being called directly, so onDestroyView can
     * cancel it if the view is gone within the second.
     */
    @Override
    protected void initView() {
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);

        initViews();
        initRefresh();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 1000);
    }

    /**
     * Width is the screen width. Height is derived from that width by AppUtil.getScaleHight1.
     * NetworkImageHolderView sizes each page with the same two values, so pages fill the banner
     * exactly.
     */
    private void initViews() {
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = AppUtil.getScreenWidth(getActivity());
        layoutParams.height = AppUtil.getScaleHight1(getActivity(), AppUtil.getScreenWidth(getActivity()));
        convenientBanner.setLayoutParams(layoutParams);

    }

    private void initRefresh() {
        if (swipeRefresh != null) {
            //下拉加载去掉默认的偏移
            swipeRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));

            //设置相应的刷新样式
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            // A pull-down gesture on this layout now calls this fragment's onRefresh.
            swipeRefresh.setOnRefreshListener(this);
        }

        //监听scrollview是否滑动到了顶部
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // Pull-to-refresh is enabled only at scrollY 0. Otherwise a downward drag in the
            // middle of the content would trigger a refresh instead of scrolling up.
            public void onScrollChanged() {
                swipeRefresh.setEnabled(scrollView.getScrollY() == 0);
            }
        });

        //监听scrollview是否滑动到了底部
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Both conditions are needed. MyScrollView must report the bottom end, and no
                // earlier load-more may still be pending.
                if (scrollView.isBottomEnd() && !isLoadMore) {
                    isLoadMore = true;
                    if (isNeedLoadMore) {
                        // Requests the page after the last one merged. Right after a refresh
                        // mCurrentCounter is 0, so page 1 is asked for; on success the counter
                        // becomes 1 and the next bottom event asks for page 2.
                        zszxAll(1, mCurrentCounter + 1);
                    } else {
                        // Cleared here because no request was sent, and otherwise nothing else
                        // would reset it.
                        isLoadMore = false;
                    }
                }
            }

            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScroll(int scrollY) {

            }
        });

        // The click reads zsyzlist at click time, which is the list handed to this list's adapter,
        // so positions line up as long as both stay in step.
        lvZdzaos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // A non-empty URL always wins and opens the web view. Only rows without a URL are
                // routed by KIND.
                if (!TextUtils.isEmpty(zsyzlist.get(position).getURL())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "项目详情");
                    intent.putExtra("webUrl", zsyzlist.get(position).getURL());
                    startActivity(intent);
                } else {
                    // KIND values "2", "4", "5" and "11" open the H5 project page; any other value
                    // opens the native project page. Either way the project id goes under "userid"
                    // and INFO_ID is empty.
                    if (zsyzlist.get(position).getKIND().equals("2") || zsyzlist.get(position).getKIND().equals("4") || zsyzlist.get(position).getKIND().equals("5") || zsyzlist.get(position).getKIND().equals("11")) {
                        Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                        intent.putExtra("name", "项目详情");
                        intent.putExtra("userid", zsyzlist.get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID", "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ProjectActivity.class);
                        intent.putExtra("name", "项目详情");
                        intent.putExtra("userid", zsyzlist.get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID", "");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    /**
     * Message 0 runs a refresh on the main thread. The same handler carries the delayed first
     * refresh, and onDestroyView removes everything pending on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    onRefresh();
                    break;
            }
        }
    };


    /**
     * Resets paging, shows the spinner, scrolls to the top and starts both requests. They run
     * independently, and only gethome's callbacks hide the spinner again.
     */
    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        swipeRefresh.setRefreshing(true);
        scrollView.smoothScrollTo(0, 0);

        gethome();

        // Status 0 makes zszxAll replace zsyzlist instead of appending. mCurrentCounter is already
        // 0 here, so page 0 is requested.
        zszxAll(0, mCurrentCounter);
    }

    /**
     * These three lists are replaced wholesale by each successful home response, not merged.
     */
    private List<Homelist> Banner = new ArrayList<>();
    private List<Dynamicbean> dynamics = new ArrayList<>();
    private List<Introductionbean> introductions = new ArrayList<>();

    private void gethome() {
        Map<String, String> map = new HashMap<>();
        map.put("ADDRESS", ADDRESS);
        new RxHttp<BaseResult>().send(ApiManager.getService().getHome(map), new Response<BaseResult>(getActivity(), false) {
            @Override
            public void onNext(BaseResult Results) {
                super.onNext(Results);
                // The view has been destroyed and reset has nulled the fields, so nothing further
                // is touched.
                if (swipeRefresh == null) return;

                // "0" marks success. Any other code shows the server's desc as a toast, and the
                // spinner is still hidden below.
                if (Results.response.equals("0")) {
                    Banner = Results.Banner;
                    Notice = Results.Notice;
                    dynamics = Results.dynamic;
                    introductions = Results.introduction;

                    setBanner(Banner);

                    // In the all-regions mode the local-introduction tiles are hidden and the
                    // dynamics list is shown, but only if dynamics has items.
                    if (TYPE.equals("0")) {
                        llMsgLocIntro.setVisibility(View.GONE);
                        if (dynamics != null && dynamics.size() > 0) {
                            lvMsgIntro.setVisibility(View.VISIBLE);
                            homeMsgIntroListAdater = new HomeMsgIntroListAdater(getActivity(), dynamics, true);
                            lvMsgIntro.setAdapter(homeMsgIntroListAdater);
                            lvMsgIntro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), MaasgedetailActivity.class);
                                    // TYPE is read when the row is clicked, not when the listener
                                    // was set. Under TYPE "0" the dynamic's title and id are sent
                                    // with type 0.
                                    if (TYPE.equals("0")) {    //全区域
                                        intent.putExtra("type", 0);
                                        intent.putExtra("name", dynamics.get(position).getDynamic_title());
                                        intent.putExtra("id", dynamics.get(position).getDynamic_id());
                                    } else if (TYPE.equals("2")) {
                                        intent.putExtra("type", 1);
                                        intent.putExtra("name", introductions.get(position).getIntroduction_title());
                                        intent.putExtra("id", introductions.get(position).getIntroduction_id());
                                    }
                                    startActivity(intent);
                                }
                            });
                        } else {
                            lvMsgIntro.setVisibility(View.GONE);
                        }
                    } else if (TYPE.equals("2")) {
                        lvMsgIntro.setVisibility(View.GONE);
                        if (introductions != null && introductions.size() > 0) {
                            llMsgLocIntro.setVisibility(View.VISIBLE);
                            ivMsgLocIntro1.setVisibility(View.VISIBLE);

                            // With a single introduction the second tile is made INVISIBLE, which
                            // keeps its space in the row, and disabled. The first tile always
                            // shows index 0.
                            if (introductions.size() == 1) {
                                ivMsgLocIntro2.setVisibility(View.INVISIBLE);
                                ivMsgLocIntro2.setEnabled(false);
                            } else {
                                ivMsgLocIntro2.setVisibility(View.VISIBLE);
                                ivMsgLocIntro2.setEnabled(true);
                                // The second tile opens introduction index 1. Like the first tile,
                                // it reads the field at click time.
                                ivMsgLocIntro2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), MaasgedetailActivity.class);
                                        intent.putExtra("type", 1);         //type==0 动态消息；type==1 本地介绍
                                        intent.putExtra("name", introductions.get(1).getIntroduction_title());
                                        intent.putExtra("id", introductions.get(1).getIntroduction_id());
                                        startActivity(intent);
                                    }
                                });
                            }
                            ivMsgLocIntro1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MaasgedetailActivity.class);
                                    intent.putExtra("type", 1);         //type==0 动态消息；type==1 本地介绍
                                    intent.putExtra("name", introductions.get(0).getIntroduction_title());
                                    intent.putExtra("id", introductions.get(0).getIntroduction_id());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            llMsgLocIntro.setVisibility(View.GONE);
                        }
                    }

                    // zszxlist is rebuilt from scratch and holds at most one entry, the response's
                    // Consultation.
                    zszxlist.clear();
                    // The row is shown only when Consultation is present and has a non-empty
                    // project id; otherwise the list is hidden.
                    if (Results.Consultation != null && !TextUtils.isEmpty(Results.Consultation.getPROJECT_ID())) {
                        lvZaos.setVisibility(View.VISIBLE);
                        zszxlist.add(Results.Consultation);

                        homezansListAdater = new HomezansListAdater(getActivity(), zszxlist, false);
                        lvZaos.setAdapter(homezansListAdater);
                        lvZaos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), MaasgedetailActivity.class);
                                //type==0 动态消息；type==1 本地介绍;type==2 政商资讯
                                intent.putExtra("type", 2);
                                intent.putExtra("name", zszxlist.get(position).getTITLE());
                                intent.putExtra("id", zszxlist.get(position).getPROJECT_ID());
                                startActivity(intent);
                            }
                        });

                    } else {
                        lvZaos.setVisibility(View.GONE);
                    }

                    // Only the first notice is shown. Scrolling is started only when its content
                    // is non-empty, and a missing or empty notice clears the text and stops
                    // scrolling.
                    if (Notice != null && Notice.size() != 0) {
                        if (!TextUtils.isEmpty(Notice.get(0).getCONTENT())) {
                            tvContext.setIsStarting(true);
                            tvContext.setText(Notice.get(0).getCONTENT());
                        } else {
                            tvContext.setIsStarting(false);
                            tvContext.setText("");
                        }
                    } else {
                        tvContext.setIsStarting(false);
                        tvContext.setText("");
                    }
                    // init runs after the text is set on every path, so the ticker always works
                    // from the current text.
                    tvContext.init(getActivity().getWindowManager());
                } else {
                    toastLong(Results.desc);
                }


                // Reached on both success and a non-"0" code. Network errors hide the spinner in
                // onError instead.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipeRefresh == null) return;
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private List<Homelist> zsyzlist = new ArrayList<>();

    /**
     * status 0 replaces zsyzlist (refresh), and status 1 appends to it (load more). page is sent
     * as the PAGE parameter.
     */
    private void zszxAll(final int status, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE", "" + page);
        map.put("ADDRESS", ADDRESS);
        Log.e("HomeFragment-zszxAll", "PAGE: " + page + ", ADDRESS: " + ADDRESS);
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getZSList(map), new Response<Base2Result<Homelist>>(getActivity(), true) {
            @Override
            public void onNext(Base2Result<Homelist> Results) {
                super.onNext(Results);
                // The flag is cleared before the null check, so a response that arrives after the
                // view is destroyed still releases the load-more guard.
                isLoadMore = false;
                if (lvZdzaos == null) return;
                if (Results.response.equals("0")) {
                    if (Results.data != null && Results.data.size() > 0) {
                        isNeedLoadMore = true;
                        if (lvZdzaos.getVisibility() == View.GONE)
                            lvZdzaos.setVisibility(View.VISIBLE);
                        if (lv_home_bottom.getVisibility() == View.VISIBLE)
                            lv_home_bottom.setVisibility(View.GONE);
                    } else {
                        isNeedLoadMore = false;
                        // The list is hidden only if nothing has been loaded at all. An empty
                        // later page leaves the rows already shown in place and just shows the
                        // bottom image.
                        if (zsyzlist.size() == 0) {
                            if (lvZdzaos.getVisibility() == View.VISIBLE)
                                lvZdzaos.setVisibility(View.GONE);
                        }
                        if (lv_home_bottom.getVisibility() == View.GONE)
                            lv_home_bottom.setVisibility(View.VISIBLE);
                    }
                    pages = Results.pages;
                    // The counter grows on every successful append, even when the page is empty.
                    // If page 3 returns nothing, the counter becomes 3 and isNeedLoadMore turns
                    // false.
                    if (status == 0) {
                        zsyzlist.clear();
                    } else {
                        mCurrentCounter++;
                    }
                    // Items are added after the optional clear, so a refresh shows only page 0's
                    // items.
                    if (Results.data != null && Results.data.size() > 0)
                        zsyzlist.addAll(Results.data);

                    // Only the first response creates the adapter. Later responses pass the
                    // updated list through setDatas instead of rebuilding it.
                    if (homezdzansListAdater == null) {
                        homezdzansListAdater = new HomezdzansListAdater(getActivity(), zsyzlist);
                        lvZdzaos.setAdapter(homezdzansListAdater);
                    } else {
                        homezdzansListAdater.setDatas(zsyzlist);
                    }
                } else {
                    toastLong("" + Results.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The counter is left unchanged on failure, so the next bottom event asks for the
                // same page again.
                isLoadMore = false;
            }
        });
    }


    /**
     * Layout resource id this fragment supplies to its base class.
     */
    @Override
    protected int intiLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view returned by the base class, so every injected id must
        // exist in that layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the delayed first refresh and any pending message, which would need the views.
        handler.removeCallbacksAndMessages(null);
        // Clears every injected view field so the destroyed view hierarchy is not held. Network
        // callbacks that arrive after this point see those fields as null and return.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.dingw, R.id.genduo, R.id.rl_zhongdian, R.id.rl_msg_intro, R.id.myyyhangka, R.id.ll_myorder, R.id.ll_daiorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dingw:
                // The current region parts are sent so the picker can start from them. Its result
                // comes back to onActivityResult under request code 101.
                Intent intent = new Intent(getActivity(), AdderxzActivity.class);
                intent.putExtra("adder", adder);
                intent.putExtra("adder2", adder2);
                startActivityForResult(intent, 101);
                break;
            case R.id.genduo:
                startActivity(new Intent(getActivity(), SousuoActivity.class));
                break;
            case R.id.rl_msg_intro:
                // In other region modes this click does nothing.
                if (TYPE.equals("0")) {    //全区域
                    Intent intent4 = new Intent(getActivity(), MsgIntroActivity.class);
                    intent4.putExtra("TYPE", TYPE);
                    startActivity(intent4);
                }
                break;
            case R.id.ll_myorder:
                // These three screens receive the current ADDRESS and TYPE, so they filter the
                // same way as the home lists.
                Intent intent1 = new Intent(getActivity(), TouziActivity.class);
                intent1.putExtra("ADDRESS", ADDRESS);
                intent1.putExtra("TYPE", TYPE);
                intent1.putExtra("flag", "0");
                startActivity(intent1);
                break;
            case R.id.ll_daiorder:    //企业商机
                Intent intent2 = new Intent(getActivity(), qiyesjActivity.class);
                intent2.putExtra("ADDRESS", ADDRESS);
                intent2.putExtra("TYPE", TYPE);
                startActivity(intent2);
                break;
            case R.id.myyyhangka:   //政商资讯
                Intent intent3 = new Intent(getActivity(), ZszxActivity.class);
                intent3.putExtra("ADDRESS", ADDRESS);
                intent3.putExtra("TYPE", TYPE);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Region parts from the last successful pick. Empty strings mean no region has been chosen
     * yet.
     */
    String adder = "";
    String adder2 = "";

    /**
     * Reacts only to request 101 with RESULT_OK and a non-null data intent. Cancelling the picker
     * keeps the current region and does not refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (Activity.RESULT_OK == resultCode) {
                    if (null != data) {
                        adder = data.getExtras().getString("adder");
                        adder2 = data.getExtras().getString("adder2");
                        // With parts "A" and "B", ADDRESS becomes "AB" and the label reads "A-B".
                        // With only "A", ADDRESS is "A" and TYPE becomes "1".
                        ADDRESS = adder + adder2;

                        // Both parts empty means all regions (TYPE "0"). An empty second part
                        // means a first-level region (TYPE "1"). Every other case is treated as a
                        // second-level region (TYPE "2").
                        if (TextUtils.isEmpty(adder) && TextUtils.isEmpty(adder2)) {     //全区域
                            tvAdder.setText("区域选择");
                            TYPE = "0";
                            llMsgIntro.setVisibility(View.VISIBLE);
                            tvMsgIntro.setText("动态消息");
                            imbg3.setVisibility(View.VISIBLE);
                            lvMsgIntro.setVisibility(View.VISIBLE);
                            llMsgLocIntro.setVisibility(View.GONE);
                            lv_home_bottom.setImageResource(R.mipmap.bottontext);       //底部根据区域更换背景
                        } else if (TextUtils.isEmpty(adder2)) {     //一级区域
                            tvAdder.setText(adder);
                            TYPE = "1";
                            llMsgIntro.setVisibility(View.GONE);
                            lv_home_bottom.setImageResource(R.mipmap.bottontext_area);
                        } else {     //二级区域
                            tvAdder.setText(adder + "-" + adder2);
                            TYPE = "2";
                            llMsgIntro.setVisibility(View.VISIBLE);
                            tvMsgIntro.setText("本地介绍");
                            imbg3.setVisibility(View.GONE);
                            lvMsgIntro.setVisibility(View.GONE);
                            llMsgLocIntro.setVisibility(View.VISIBLE);
                            lv_home_bottom.setImageResource(R.mipmap.bottontext_area);
                        }

                        // Reloads both lists with the new ADDRESS. gethome then fills whichever
                        // message block the new TYPE selects.
                        onRefresh();
                    }
                }
                break;
        }
    }

    ////////////////////////////   首页广告   /////////////////////////////
    private List<Homelist> zszxlist = new ArrayList<>();
    /**
     * A null or empty list hides the banner and its companion view. Otherwise the pages, indicator
     * and click routing are set from this list.
     */
    private void setBanner(final List<Homelist> banner) {
        if (banner == null || banner.size() <= 0) {
            view_banner.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.GONE);
        } else {
            view_banner.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.VISIBLE);

            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, banner)
                    .setPageIndicator(new int[]{R.mipmap.sy_15, R.mipmap.sy_13})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Clicks are routed like lvZdzaos rows. A URL opens the web view;
                            // otherwise KIND chooses between the H5 and the native project page.
                            if (!TextUtils.isEmpty(banner.get(position).getURL())) {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("name", "项目详情");
                                intent.putExtra("webUrl", banner.get(position).getURL());
                                startActivity(intent);
                            } else {
                                if (banner.get(position).getKIND().equals("2") || banner.get(position).getKIND().equals("4") || banner.get(position).getKIND().equals("5") || banner.get(position).getKIND().equals("11")) {
                                    Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                                    intent.putExtra("name", "项目详情");
                                    intent.putExtra("userid", banner.get(position).getPROJECT_ID());
                                    intent.putExtra("INFO_ID", "");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), ProjectActivity.class);
                                    intent.putExtra("name", "项目详情");
                                    intent.putExtra("userid", banner.get(position).getPROJECT_ID());
                                    intent.putExtra("INFO_ID", "");
                                    startActivity(intent);
                                }
                            }

                        }
                    });

            // Auto-turning every 3000 ms and looping are enabled only with more than one page; a
            // single page stays still.
            if (banner.size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setCanLoop(false);
            }
        }
    }

    //网络图片加载
    private class NetworkImageHolderView implements Holder<Homelist> {
        /**
         * Holds the view built by createView so UpdateUI can load into it. The banner creates one
         * holder per page through the creator above.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // FIT_XY stretches the image to the screen-width-based size used for the banner
            // itself.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil.getScreenWidth(getActivity()), AppUtil.getScaleHight1(getActivity(), AppUtil.getScreenWidth(getActivity())));
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Homelist data) {
            // Skipped when the fragment is no longer attached, since getActivity() is then null.
            // The image address is a fixed prefix followed by the item's getBigLogo value.
            if (getActivity() != null)
                AppUtil.getNetImgToBitmap(getActivity(), "http://api.appserver.example:8080/" + data.getBigLogo(), imageView, AppUtil.getScreenWidth(getActivity()), AppUtil.getScaleHight1(getActivity(), AppUtil.getScreenWidth(getActivity())));
        }
    }
}
