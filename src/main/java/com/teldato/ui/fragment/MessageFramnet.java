/*
 * Lists the user's messages in a paged, pull-to-refresh list and opens a detail screen when one is
 * tapped. onRefresh resets the page counter and asks for page 0. The load-more listener asks for
 * the next page while the server's page count allows it, and sellerAdd either replaces or appends
 * the items. A refresh runs on resume when MainActivity.curIndex is 1, and on an entering
 * animation, both only when a user id is stored. A receiver for the "pullview" action is
 * registered in initData and removed in onDestroyView.
 */
package com.teldato.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.teldato.MainActivity;
import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.bean.newslistbean;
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
 * 介绍:消息
 */

public class MessageFramnet extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    RecycleAdapter recycleAdapter;
    /**
     * Zero-based number of the last page requested; it is sent as PAGE and compared against pages.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private SharedPreferences sp;
    /**
     * Total page count from the last successful response. It stays 0 until a response arrives, so
     * load-more stops at the first try.
     */
    private int pages;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    protected int intiLayout() {
        return R.layout.fragment_message;
    }

    protected void initView() {
        if (swipeRefreshLayout != null) {
            // Moves the spinner's end position down by 48 dp, converted to pixels for the screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleAdapter = new RecycleAdapter(getActivity());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        // The LuRecyclerViewAdapter wraps recycleAdapter to add the footer and item clicks. Data
        // changes go to recycleAdapter, while notifyDataSetChanged is called on the wrapper.
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                // Example: with pages = 3, after page 0 the counter moves to 1 and then 2, and
                // both pages load. The next scroll makes it 3, which is not below 3, so the list
                // is marked as having no more.
                if (pages > mCurrentCounter) {
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The target depends on the item. A non-empty URL opens in the web view.
                // Otherwise, KIND 2, 4 or 5 opens the H5 project screen and any other kind opens
                // the native one, both passing INFO_ID and PROJECT_ID.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else if (recycleAdapter.getDataList().get(position).getKIND().equals("2")||recycleAdapter.getDataList().get(position).getKIND().equals("4")||recycleAdapter.getDataList().get(position).getKIND().equals("5")) {
                    Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("INFO_ID", recycleAdapter.getDataList().get(position).getINFO_ID());
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ProjectActivity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("INFO_ID", recycleAdapter.getDataList().get(position).getINFO_ID());
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Limits onCreateAnimation to one refresh per entry; onPause or an exit animation clears it so
     * the next entry refreshes again.
     */
    protected boolean isGetData = false;

    protected void initData() {
        // onResume, onCreateAnimation and sellerAdd all read the user id from sp, so it has to be
        // set before any of them runs.
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);
        registerBoradcastReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData registers the receiver each time the view is made, so it goes with the view.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("pullview");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    public void onResume() {
        super.onResume();

        // Refreshes only while MainActivity.curIndex is 1 and a user id is stored; otherwise the
        // list keeps what it already shows.
        if (MainActivity.curIndex == 1) {
            Log.e("Main-MessageFramnet", "onRefresh");
            if (!TextUtils.isEmpty(sp.getString("user_id", ""))) {
                onRefresh();
            }
        }

    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Any exit animation, or an entry while the flag is already set, clears isGetData, so the
        // following entry refreshes again.
        if (enter && !isGetData) {
            isGetData = true;
            if (!TextUtils.isEmpty(sp.getString("user_id", ""))) {
                onRefresh();
            }
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and turns on both refresh indicators until the callback in sellerAdd
        // turns them off.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private List<newslistbean> list = new ArrayList<>();

    /**
     * type 0 replaces the list on a refresh, and type 1 appends the next page. The page sent is
     * whatever mCurrentCounter holds at the time of the call.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", mCurrentCounter + "");
        new RxHttp<Base2Result<newslistbean>>().send(ApiManager.getService().news_list(map),
                new Response<Base2Result<newslistbean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(Base2Result<newslistbean> result) {
                        super.onNext(result);
                        if (result.response.equals("0")) {
                            // Holds only the page just received; the adapter keeps the items
                            // gathered so far.
                            list = result.data;
                            pages = result.pages;
                            if (type == 0) {
                                // On a refresh, an empty first page shows the empty-state layout
                                // flVis, and any items hide it.
                                if (list.size() == 0) {
                                    flVis.setVisibility(View.VISIBLE);
                                } else {
                                    flVis.setVisibility(View.GONE);
                                }

                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                // The recycler's loading state and the swipe spinner are cleared
                                // on every outcome, success, failed code or error, so neither
                                // keeps spinning.
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // Load-more appends, so the items already shown keep their
                                // positions.
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A failed response shows the server's desc text, and a refresh the
                            // empty-state layout, but leaves the current items in place.
                            toastLong(result.desc + "");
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

                    // Request errors take the same path as a non-zero response code, except that
                    // no message is shown.
                    @Override
                    public void onError(Throwable e) {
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
                });
    }


    /**
     * Binds each message's title, time and text, and shows the unread dot im_oval unless IS_LOOK
     * is "1".
     */
    public class RecycleAdapter extends ListBaseAdapter<newslistbean> {
        private List<newslistbean> menu = new ArrayList<>();
        private Activity context;

        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activit_massgeitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // menu is reloaded from getDataList on every bind, so it mirrors the adapter's current
            // items.
            menu = getDataList();
            ImageView im_oval = holder.getView(R.id.im_oval);
            TextView tv_tilte = holder.getView(R.id.tv_tilte);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_name2 = holder.getView(R.id.tv_name2e);
            tv_tilte.setText(menu.get(position).getTITLE());
            tv_time.setText(menu.get(position).getCREATETIME());
            tv_name2.setText(menu.get(position).getMSG());
            // Any IS_LOOK value other than "1" keeps the dot visible.
            if (menu.get(position).getIS_LOOK().equals("1")) {
                im_oval.setVisibility(View.GONE);
            } else {
                im_oval.setVisibility(View.VISIBLE);
            }

        }
    }

}
