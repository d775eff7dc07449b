/*
 * Shows one paged list of titles, either dynamic messages or introductions depending on the TYPE
 * extra ("0" or "2"), with pull-to-refresh, load-more and a tap that opens a detail screen.
 * initView reads TYPE and sets the header, then initData builds the one adapter matching TYPE,
 * wraps it, wires the listeners and calls onRefresh. Refresh and load-more both go through
 * sellerAdd, which picks the request for TYPE. The shared counter mCurrentCounter is the page sent
 * to the server, and pages, taken from each successful reply, bounds it. Replies for type 0
 * replace the rows, while type 1 appends them.
 */
package com.teldato.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.Dynamicbean;
import com.teldato.bean.Introductionbean;
import com.teldato.http.ApiManager;
import com.teldato.http.Base2Result;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.tool.ListBaseAdapter;
import com.teldato.tool.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgIntroActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the list kind: "0" for dynamics, "2" for introductions. initData, the click handler
     * and sellerAdd all branch on only these two values.
     */
    String TYPE = "0";
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only the adapter matching TYPE is created, and the click handler reads rows from that same
     * one.
     */
    private DynamicRecycleAdapter dynamicRecycleAdapter;
    private IntroductionRecycleAdapter introductionRecycleAdapter;
    /**
     * The wrapper handed to the recycler view. Item clicks are registered on it, and each reply
     * calls notifyDataSetChanged on it.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private List<Dynamicbean> dynamics = new ArrayList<>();
    private List<Introductionbean> introductions = new ArrayList<>();
    /**
     * Page count from the last successful reply; load-more stops once the counter reaches it.
     */
    private int pages;
    /**
     * Zero-based page index sent as PAGE. onRefresh resets it to 0, load-more advances it, and a
     * failed later page steps it back.
     */
    private int mCurrentCounter = 0;

    @Override
    public void initView() {
        // initData and sellerAdd branch on this value, so it has to be read before they run.
        TYPE = getIntent().getExtras().getString("TYPE");

        // Any other value leaves the header text as the layout defines it.
        switch (TYPE) {
            case "0":
                tvName.setText("动态消息");

                break;
            case "2":
                tvName.setText("本地介绍");

                break;
        }
    }

    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            // Places the refresh spinner's resting position 48dp from the top, converted to pixels
            // for this screen's density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Builds only the adapter for TYPE and wraps it, so one wrapper serves either list.
        if (TYPE.equals("0")) {

            dynamicRecycleAdapter = new DynamicRecycleAdapter(this);
            mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(dynamicRecycleAdapter);
        } else if (TYPE.equals("2")){
            introductionRecycleAdapter = new IntroductionRecycleAdapter(this);
            mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(introductionRecycleAdapter);

        }
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before checking it. With pages = 3, the first two calls
                // request pages 1 and 2; the third makes the counter 3, finds 3 > 3 false and
                // marks the list as fully loaded.
                mCurrentCounter++;
                if (pages > mCurrentCounter) {
                    // Argument 1 means append; onRefresh passes 0 to replace the rows.
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        /**
         * 点击
         */
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MsgIntroActivity.this, MaasgedetailActivity.class);
                // The detail screen gets type 0 for dynamics and 1 for introductions (not TYPE's
                // "2"), plus the tapped row's title and id from the inner adapter's list.
                if (TYPE.equals("0")) {
                    intent.putExtra("type", 0);
                    intent.putExtra("name", dynamicRecycleAdapter.getDataList().get(position).getDynamic_title());
                    intent.putExtra("id", dynamicRecycleAdapter.getDataList().get(position).getDynamic_id());
                } else if (TYPE.equals("2")) {
                    intent.putExtra("type", 1);
                    intent.putExtra("name", introductionRecycleAdapter.getDataList().get(position).getIntroduction_title());
                    intent.putExtra("id", introductionRecycleAdapter.getDataList().get(position).getIntroduction_id());

                }
                startActivity(intent);
            }
        });
        //加载完成后就刷新
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging so this request fetches page 0, and the next load-more asks for page 1.
        mCurrentCounter = 0;
        // Both spinners are switched on here, and each reply or error handler that reaches the
        // views switches them off again.
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    /**
     * Routes to the request for TYPE, passing on whether the reply replaces the rows (0) or
     * appends them (1).
     */
    private void sellerAdd(int type) {
        if (TYPE.equals("0")) {
            getDynamics(type);
        } else if (TYPE.equals("2")) {
            getIntroductions(type);
        }
    }

    /**
     * 动态消息
     */
    private void getDynamics(int type) {
        // The page sent is the counter's value at call time, so callers must already have reset or
        // advanced it.
        final Map<String, String> params = new HashMap<>();
        params.put("PAGE", mCurrentCounter + "");
        new RxHttp<Base2Result<Dynamicbean>>().send(ApiManager.getService().getDynamicInfos(params),
                new Response<Base2Result<Dynamicbean>>(this, true, "加载中") {
                    @Override
                    public void onNext(Base2Result<Dynamicbean> response) {
                        super.onNext(response);
                        // super.onNext always runs first; the rest is skipped once the bound views
                        // have been cleared, as reset does.
                        if (recyclerview == null) return;
                        // A response code of "0" means success. Any other code shows the server's
                        // desc as a toast, and a refresh shows the empty view.
                        if (response.response.equals("0")) {
                            // Each reply overwrites the list field and page count; only the
                            // adapter keeps rows across pages.
                            dynamics = response.data;
                            pages = response.pages;
                            // Only a refresh with no rows shows the empty view; an empty later page
                            // keeps the rows already listed.
                            if (type == 0 && dynamics.size() == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                flVis.setVisibility(View.GONE);
                            }
                            // A refresh clears the old rows before adding the new ones, while a
                            // later page only adds to the end.
                            if (type == 0) {
                                dynamicRecycleAdapter.clear();
                                dynamicRecycleAdapter.addAll(dynamics);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();

                            } else {
                                dynamicRecycleAdapter.addAll(dynamics);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } else {
                            toastLong(response.desc + "");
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
                        // A failed request is handled like a non-zero response code, but without
                        // the toast.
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

    /**
     * 介绍
     */
    private void getIntroductions(int type) {
        // Mirrors getDynamics for introductions, with its own request and adapter and the same
        // page counter.
        final Map<String, String> params = new HashMap<>();
        params.put("PAGE", mCurrentCounter + "");
        new RxHttp<Base2Result<Introductionbean>>().send(ApiManager.getService().getIntroductionInfos(params),
                new Response<Base2Result<Introductionbean>>(this, true, "加载中") {
                    @Override
                    public void onNext(Base2Result<Introductionbean> response) {
                        super.onNext(response);
                        if (recyclerview == null) return;
                        // Uses the same success code and empty-view rules as getDynamics.
                        if (response.response.equals("0")) {
                            introductions = response.data;
                            // pages is shared with the dynamics path, but only one path runs per
                            // activity because TYPE is fixed in initView.
                            pages = response.pages;
                            // Only a refresh with no rows shows the empty view; an empty later page
                            // keeps the rows already listed.
                            if (type == 0 && introductions.size() == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                flVis.setVisibility(View.GONE);
                            }
                            // A refresh replaces the rows and a load-more appends them, as in
                            // getDynamics.
                            if (type == 0) {
                                introductionRecycleAdapter.clear();
                                introductionRecycleAdapter.addAll(introductions);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();

                            } else {
                                introductionRecycleAdapter.addAll(introductions);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } else {
                            toastLong(response.desc + "");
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
                        // A reply arriving after the views were cleared changes neither the page
                        // counter nor the views.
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

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler, so only its id leads anywhere.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public int intiLayout() {
        // The layout whose views the injector binds to the annotated fields.
        return R.layout.activit_msg_intro;
    }

    /**
     * 动态消息
     */
    public class DynamicRecycleAdapter extends ListBaseAdapter<Dynamicbean> {

        private List<Dynamicbean> menu = new ArrayList<>();
        private Activity context;

        public DynamicRecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Re-reads the base adapter's list on every bind, so menu always mirrors the current
            // rows and position indexes straight into it.
            menu = getDataList();
            TextView tv_tilte = holder.getView(R.id.tv_tilte);
            tv_tilte.setText(menu.get(position).getDynamic_title());
        }

        @Override
        public int getLayoutId() {
            // Both adapters inflate this row layout and set only its tv_tilte text.
            return R.layout.activity_mag_intro_item;
        }
    }

    /**
     * 介绍消息
     */
    public class IntroductionRecycleAdapter extends ListBaseAdapter<Introductionbean> {

        private List<Introductionbean> menu = new ArrayList<>();
        private Activity context;

        public IntroductionRecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Same binding as the dynamics adapter, but showing introduction titles.
            menu = getDataList();
            TextView tv_tilte = holder.getView(R.id.tv_tilte);
            tv_tilte.setText(menu.get(position).getIntroduction_title());
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_mag_intro_item;
        }
    }


}
