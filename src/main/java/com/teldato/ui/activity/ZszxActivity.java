/*
 * Shows a paged list of Homelist items for the ADDRESS given in the starting intent, with
 * pull-to-refresh, load-more and a tap that opens a detail screen. initView reads the intent
 * extras. initData builds the list, sets the listeners and starts the first load through
 * onRefresh. onRefresh resets mCurrentCounter to page 0 and calls sellerAdd(0); load-more advances
 * the counter and calls sellerAdd(1) while pages shows that more remain. sellerAdd's callbacks
 * replace or append the rows, toggle the flVis empty view and stop both loading indicators.
 */
package com.teldato.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.teldato.bean.Homelist;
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

public class ZszxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    /**
     * Zero-based index of the page last requested, sent as PAGE. onRefresh sets it to 0, load-more
     * raises it before requesting, and a failed later page lowers it again.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private RecycleAdapter recycleAdapter;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page count from the last successful response. Load-more requests another page only while
     * this exceeds mCurrentCounter.
     */
    private int pages;
    String TYPE = "0";
    private String ADDRESS;
    /**
     * Holds only the latest response's rows; the accumulated rows live in recycleAdapter.
     */
    private List<Homelist> list = new ArrayList<>();
    private SharedPreferences sp;
    @Override
    public void initView() {
        // getExtras() returns null for an intent without extras, so the caller must supply them; a
        // missing ADDRESS key gives null, which is then sent as the ADDRESS parameter.
        TYPE = getIntent().getExtras().getString("TYPE");
        ADDRESS = getIntent().getExtras().getString("ADDRESS");
        tvName.setText("招商资讯");
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
    }

    @Override
    public void initData() {

        if(swipeRefreshLayout!=null){
            // The spinner's resting position ends 48dp from the top, converted to pixels by
            // AppUtil.dip2px.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this,48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recycleAdapter = new RecycleAdapter(this);
        // Item clicks and change notifications go through this wrapper, not through recycleAdapter
        // directly.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);

        recyclerview.setAdapter(mLuRecyclerViewAdapter);
//        设置底部加载颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
//        设置底部加载文字提示
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");

        //推荐在调用setAdapter之后进行其他方法的调用
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with pages = 3: after a refresh the counter is 0. Load-more raises it to
                // 1 and requests page 1, then to 2 and requests page 2. The third raises it to 3,
                // which is not below 3, so nothing is requested and the footer switches to its
                // no-more state.
                mCurrentCounter++;
                if (pages > mCurrentCounter) {
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        //setOnItemClickListenet
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //项目详情
                Intent intent=new Intent(ZszxActivity.this,MaasgedetailActivity.class);
                intent.putExtra("type",2);
                // position indexes recycleAdapter's data list, so the title and PROJECT_ID come
                // from the tapped row; the detail screen also gets type 2.
                intent.putExtra("name",recycleAdapter.getDataList().get(position).getTITLE());
                intent.putExtra("id",recycleAdapter.getDataList().get(position).getPROJECT_ID());
                startActivity(intent);
            }
        });

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before sellerAdd reads it, so a refresh requests page 0 however many pages were
        // loaded.
        mCurrentCounter = 0;
        // Both indicators are switched on here. Each callback path in sellerAdd that finds
        // recyclerview non-null switches them off.
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd( 0);
    }

    /**
     * type 0 is a refresh that replaces the rows, and type 1 is a later page that appends them.
     * The request carries mCurrentCounter as PAGE, plus ADDRESS.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE", mCurrentCounter+"");
        map.put("ADDRESS", ADDRESS);
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getZszxlist(map),
                new Response<Base2Result<Homelist>>(ZszxActivity.this, false, "") {
                    @Override
                    public void onNext(Base2Result<Homelist> result) {
                        super.onNext(result);
                        // recyclerview is null once the injector's reset has run; the response is
                        // then dropped.
                        if (recyclerview == null) return;
                        // A response of "0" marks success. Any other value shows desc, and a
                        // refresh the empty view.
                        if (result.response.equals("0")) {
                            list = result.data;
                            pages = result.pages;
                            // Only a refresh with no rows shows the empty view; an empty later page
                            // keeps the rows already listed.
                            if (type == 0 && list.size() == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                flVis.setVisibility(View.GONE);
                            }

                            if (type == 0) {
                                // The old rows stay on screen until page 0 arrives, because the
                                // adapter is cleared here and not in onRefresh.
                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toastLong( "" + result.desc);
                            // A failed later page is asked for again next time.
                            if (type == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                // Example: page 2 fails and the counter drops back to 1. The next
                                // load-more raises it to 2 and requests page 2 again.
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request lands here instead of in onNext. This class shows no
                        // toast on this path, but it repeats the empty-view and counter rollback
                        // handling.
                        super.onError(e);
                        if (null != recyclerview) {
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
        // The handler receives the clicked view; only the back id finishes the activity.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_zszx;
    }

    /**
     * Binds each Homelist row: a date cut to its first word, the title, the description, and a
     * logo sized to the screen width less 15dp on each side.
     */
    public class RecycleAdapter extends ListBaseAdapter<Homelist>{
        private List<Homelist> menu = new ArrayList<>();
        private Activity context ;
        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }
        @Override
        public int getLayoutId() {
            return R.layout.activity_rzansitems;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // menu is reloaded from the adapter's data list on every bind, so it reflects the last
            // clear/addAll.
            menu = this.getDataList();
            ImageView photo = holder.getView(R.id.photo);
            TextView tvTime= holder.getView(R.id.tv_time);
            TextView tvTitle= holder.getView(R.id.tv_tilte);
            TextView tvContent= holder.getView(R.id.tv_content);

            if (photo != null) {
                ViewGroup.LayoutParams params = photo.getLayoutParams();
                // Example: on a 1080px-wide screen where 15dp is 45px, the width is 1080 - 90 =
                // 990px. AppUtil.getScaleHight2 derives the height from that width.
                params.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2;
                params.height = AppUtil.getScaleHight2(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2);
                photo.setLayoutParams(params);
            }
            String  createtime=menu.get(position).getCREATETIME();
            if (!TextUtils.isEmpty(createtime)){
                // Keeps only the text before the first space, so "day time" becomes "day". trim
                // runs first, so a leading blank cannot make index 0 empty. A value without a
                // space is shown as is.
                if (createtime.contains(" ")){
                    try {
                        createtime=createtime.trim().split(" ")[0].trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // A null or empty time shows as blank.
                createtime="";
            }
            tvTime.setText(createtime);
            tvTitle.setText(menu.get(position).getTITLE());
            tvContent.setText(menu.get(position).getDES());
            // The logo is requested at the same width and height set on photo above, using the
            // row's LOGO path appended to a fixed server base.
            AppUtil.getNetImgToBitmap(context, "http://api.app-host.example:8080/" + menu.get(position).getLOGO(),photo, AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 15) * 2
                    , AppUtil.getScaleHight2(context, AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 15) * 2));
        }
    }
}
