/*
 * Shows a paged list of Homelist items fetched from the list service, with pull-to-refresh and
 * load-more. initData wires up the refresh layout, the list, its footer and the click listeners,
 * then calls onRefresh. onRefresh resets the page counter and calls sellerAdd(0), and load-more
 * raises the counter and calls sellerAdd(1). sellerAdd's callback then replaces or appends rows in
 * RecycleAdapter. mCurrentCounter, pages and the flVis empty view are shared between these paths.
 * A tapped row opens a web page, an H5 project page or a native project page, chosen from its URL
 * and KIND.
 */
package com.teldato.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.bean.Homelist;
import com.teldato.http.ApiManager;
import com.teldato.http.Base2Result;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.tool.ListBaseAdapter;
import com.teldato.tool.SuperViewHolder;
import com.teldato.ui.activity.ProjectActivity;
import com.teldato.ui.activity.ProjectH5Activity;
import com.teldato.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能 ： fragement页面
 */
public class qiyeszrhtFrament extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Zero-based page index sent as PAGE. It is reset to 0 on refresh, raised before each
     * load-more, and lowered again when that page fails.
     */
    private int                   mCurrentCounter            = 0;
    RecycleAdapter                recycleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter     = null;
    @InjectView(R.id.fl_vis)
    LinearLayout                  flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView                recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout            swipeRefreshLayout;
    private String                TYPE                       = "";
    /**
     * Total page count from the last successful response. Load-more stops asking once the counter
     * reaches it.
     */
    private int                   pages;
    /**
     * Holds only the rows of the latest response; the adapter keeps the rows gathered across
     * pages.
     */
    private List<Homelist>        list                       = new ArrayList<>();
    private SharedPreferences     sp;


    @Override
    protected void initView() {
        // getArguments() is null for an instance built without arguments, and this line would then
        // throw; newInstance always sets them.
        TYPE = getArguments().getString("TYPE");
        sp = getActivity().getSharedPreferences("zszcUserInfo", Activity.MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        if (swipeRefreshLayout != null) {
            // Places the refresh spinner so that it comes down to 48dp from the top.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }


        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleAdapter = new RecycleAdapter(getActivity());
        // The wrapper is what the list view holds, so it is the adapter that gets notified and
        // that takes the click listener, while rows live in recycleAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With pages = 3, the counter goes 1 and 2 and fetches those pages; on the third
                // call it is 3, 3 > 3 fails, and the footer shows that everything has loaded.
                mCurrentCounter++;
                if (pages > mCurrentCounter) {
                    sellerAdd(1);
                }
                else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A non-empty URL takes precedence over KIND, and such rows open in the web view.
                if (! TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "项目详情");
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                }
                else if (recycleAdapter.getDataList().get(position).getKIND().equals("2") || recycleAdapter.getDataList().get(position).getKIND().equals("4") || recycleAdapter.getDataList()
                        .get(position)
                        .getKIND()
                        .equals("5")) {
                    Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                    intent.putExtra("name", "项目详情");
                    // The project id is passed under the key userid, with an empty INFO_ID.
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    intent.putExtra("INFO_ID", "");
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(getActivity(), ProjectActivity.class);
                    intent.putExtra("name", "项目详情");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    intent.putExtra("INFO_ID", "");
                    startActivity(intent);
                }

            }
        });

        // Loads page 0 as soon as the list is wired up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 0, whatever was loaded before.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        // Both indicators are switched on here and switched off again in every callback branch
        // below.
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        // A refresh sends "0". A load-more sends the value already raised in onLoadMore.
        map.put("PAGE", "" + mCurrentCounter);
        // The filters are fixed for every request: TYPE 0, an empty ADDRESS and KIND 5.
        map.put("TYPE", "0");
        map.put("ADDRESS", "");
        map.put("KIND", "5");
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getlist(map),
                new Response<Base2Result<Homelist>>(getActivity(), false, "") {
                    @Override
                    public void onNext(Base2Result<Homelist> result) {
                        // The base Response handling runs first, before the result code is
                        // checked.
                        super.onNext(result);
                        // "0" is the only response code treated as success. Any other code shows
                        // desc, and a refresh the empty view, but leaves the current rows in place.
                        if (result.response.equals("0")) {
                            list = result.data;
                            // Taken from every successful page, so the load-more limit follows the
                            // server's latest count.
                            pages = result.pages;
                            // Only a refresh with no rows shows the empty view; an empty later page
                            // keeps the rows already listed.
                            if (type == 0 && list.size() == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            }
                            else {
                                flVis.setVisibility(View.GONE);
                            }
                            if (type == 0) {//下拉刷新
                                // Clearing first makes a refresh replace the list, where a
                                // load-more appends to it.
                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                // Notifying the wrapper keeps its footer and item positions in
                                // step with the inner adapter.
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                            else {//加载更多
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                        else {
                            // The server's desc is shown as it comes; the rows already listed stay
                            // unchanged.
                            toastLong("" + result.desc);
                            // A failed later page is asked for again next time.
                            if (type == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (recyclerview != null) {
                            // A failed later page is asked for again next time.
                            if (type == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //获取fragement实例
    public static qiyeszrhtFrament newInstance(int flag, String name, String type) {
        // Each value goes into the argument bundle. initView reads TYPE back from it.
        qiyeszrhtFrament frament = new qiyeszrhtFrament();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        bundle.putSerializable("name", name);
        bundle.putSerializable("TYPE", type);
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    protected int intiLayout() {
        // Layout holding fl_vis, recyclerview and swipe_refresh_layout, which the injector binds.
        return R.layout.fragment_pppproject;
    }

    /**
     * Binds one Homelist per row, in one of two layouts chosen by IsBig.
     */
    public class RecycleAdapter extends ListBaseAdapter<Homelist> {
        private List<Homelist> menu = new ArrayList<>();
        private Activity       context;

        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_zdrzansitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Refreshed on every bind so that position indexes the adapter's current list.
            menu = getDataList();
            ImageView photo = holder.getView(R.id.photo);
            RelativeLayout rl_2 = holder.getView(R.id.rl_2);
            ImageView photoitm = holder.getView(R.id.photoitm);
            TextView tv_tilte = holder.getView(R.id.tv_tilte);
            TextView tv_content = holder.getView(R.id.tv_content);
            if (photo != null) {
                ViewGroup.LayoutParams para = photo.getLayoutParams();
                // The large photo spans the screen minus 15dp on each side. If dp2px(15) returns
                // 45 on a 1080-pixel screen, the width is 1080 - 90 = 990, and the same width is
                // passed to getScaleHight1 for the height.
                para.width = AppUtil.getScreenWidth(mContext) - (AppUtil.dp2px(mContext, 15) * 2);
                para.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - (AppUtil.dp2px(mContext, 15) * 2));
                photo.setLayoutParams(para);
            }
            if (photoitm != null) {
                ViewGroup.LayoutParams para = photoitm.getLayoutParams();
                // The thumbnail is a fixed 70dp square, and the same size is passed to the image
                // loader below.
                para.width = AppUtil.dp2px(mContext, 70);
                para.height = AppUtil.dp2px(mContext, 70);
                photoitm.setLayoutParams(para);
            }
            // IsBig "1" shows only the wide BigLogo image and hides the thumbnail block.
            if (menu.get(position).getIsBig().equals("1")) {
                rl_2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                AppUtil.getNetImgToBitmap(mContext,
                        "http://img.sample-server.example:8080/" + menu.get(position).getBigLogo(),
                        photo,
                        AppUtil.getScreenWidth(mContext) - (AppUtil.dp2px(mContext, 15) * 2),
                        AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - (AppUtil.dp2px(mContext, 15) * 2)));
            }
            else {
                // Any other IsBig shows the 70dp LOGO thumbnail together with the title and
                // content, and hides the wide image.
                rl_2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                AppUtil.getNetImgToBitmap1(mContext,
                        "http://img.sample-server.example:8080/" + menu.get(position).getLOGO(),
                        photoitm,
                        AppUtil.dp2px(mContext, 70),
                        AppUtil.dp2px(mContext, 70));
                // Title and content are filled only in this branch, since the big layout hides the
                // block that holds them.
                tv_tilte.setText(menu.get(position).getTITLE());
                tv_content.setText(menu.get(position).getCONTENT());
            }
        }
    }


}
