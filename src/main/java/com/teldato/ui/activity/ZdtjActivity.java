/*
 * Shows a paged list of projects fetched from the server with KIND "2", with pull-to-refresh and
 * load-more at the end. onRefresh resets the page counter and asks for page 0, replacing the rows.
 * onLoadMore advances the counter and appends each next page until the server's page count is
 * reached. Both paths go through sellerAdd, which shares mCurrentCounter, pages and the adapters
 * with the listeners. Tapping a row opens WebViewActivity, ProjectH5Activity or ProjectActivity
 * depending on the row's URL and KIND.
 */
package com.teldato.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

/**
 * 项目列表
 *
 */
public class ZdtjActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {


    @InjectView(R.id.ll_top)
    LinearLayout ll_top;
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
     * Zero-based index of the last page requested; it is sent as PAGE and compared with pages to
     * decide whether another page exists.
     */
    private  int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private int pages;//页数
    /**
     * Replaced by each successful response, so it holds only the latest page, not every row shown.
     */
    private List<Homelist> list = new ArrayList<>();//数据集合

    private SharedPreferences sp;
    RecycleAdapter recycleAdapter;


    @Override
    public void initView() {
        ll_top.setVisibility(View.VISIBLE);
        // sellerAdd reads sp, so it must be set before the first refresh that initData starts.
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
    }


    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            // Moves the refresh spinner's end position down by 48dp, converted to pixels for this
            // screen's density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(ZdtjActivity.this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // Items and clicks go through the wrapper, so data changes are announced on
        // mLuRecyclerViewAdapter rather than on recycleAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages 3 after a refresh, the first two load-more calls fetch pages
                // 1 and 2. The third raises the counter to 3, which is not below 3, so the footer
                // reports that everything is loaded.
                mCurrentCounter++;
                if (pages > mCurrentCounter){
                    sellerAdd(1);
                }else {
                    recyclerview.setNoMore(true);
                }
            }
        });

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with its own URL opens in WebViewActivity, which loads it as an address
                // because isUrl is not passed and defaults to true.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())){
                    Intent intent = new Intent(ZdtjActivity.this, WebViewActivity.class);
                    intent.putExtra("name",  "项目详情");
                    intent.putExtra("webUrl",recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                }else {
                    // Rows of KIND 2, 4, 5 or 11 open ProjectH5Activity, and all others open
                    // ProjectActivity. Both get the project id under "userid" and an empty
                    // INFO_ID. The same KIND set picks the row layout in onBindItemHolder.
                    if (recycleAdapter.getDataList().get(position).getKIND().equals("2") ||recycleAdapter.getDataList().get(position).getKIND().equals("4")
                            ||recycleAdapter.getDataList().get(position).getKIND().equals("5")||recycleAdapter.getDataList().get(position).getKIND().equals("11")) {
                        Intent intent = new Intent(ZdtjActivity.this, ProjectH5Activity.class);
                        intent.putExtra("name", "项目详情");
                        intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID","");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ZdtjActivity.this, ProjectActivity.class);
                        intent.putExtra("name", "项目详情");
                        intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID","");
                        startActivity(intent);
                    }
                }

            }
        });
        // The first load runs only after the listeners and adapters are in place, so the response
        // has somewhere to go.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting the counter first makes the refresh request page 0 and restarts load-more
        // counting.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }
    /**
     * type 0 replaces the list with the fetched page and type 1 appends it. The page sent is
     * whatever mCurrentCounter holds, so callers set the counter before calling.
     */
    private void sellerAdd(int type){
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", "" + mCurrentCounter);
        map.put("KIND", "2");
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getlist(map), new Response<Base2Result<Homelist>>(ZdtjActivity.this,true) {
            @Override
            public void onNext(Base2Result<Homelist> result) {
                super.onNext(result);
                // The reply can arrive after the views were cleared; every later step touches
                // views, so it stops here.
                if (recyclerview == null) return;
                if (result.response.equals("0")) {
                    list = result.data;
                    pages = result.pages;
                    // Only a refresh with no rows shows the empty view; an empty later page
                    // keeps the rows already listed.
                    if (type == 0 && list.size() == 0){//无数据
                        flVis.setVisibility(View.VISIBLE);
                    }else {
                        flVis.setVisibility(View.GONE);
                    }

                    // Both branches end the pull-to-refresh spinner and the list's own refresh or
                    // footer state, so neither stays stuck after a response.
                    if (type == 0 ) {
                        recycleAdapter.clear();
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }else {//加载更多
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    toastLong(""+result.desc);
                    // A failed later page is asked for again next time.
                    if (type == 0) {
                        flVis.setVisibility(View.VISIBLE);
                    } else {
                        mCurrentCounter--;
                    }
                    // The loading indicators are ended on failure too, so another refresh or load
                    // can start.
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures take the same path as a non-zero response code, but
                // without this method's toast.
                super.onError(e);
                if (recyclerview != null){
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

    @Override
    public int intiLayout() {
        return R.layout.fragment_pppproject;
    }

    /**
     * Binds each Homelist row to the item layout, showing either one large image or a small image
     * with a title and text lines.
     */
    public class RecycleAdapter extends ListBaseAdapter<Homelist> {
        private Activity context;
        private List<Homelist> menu = new ArrayList<>();
        public RecycleAdapter(Activity context) {
            super(context);
            this.context=context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_zdrzansitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            // menu is reassigned from the base adapter's data on every bind, so it always matches
            // what getDataList returns.
            menu = getDataList();
            ImageView photo = holder.getView(R.id.photo);
            RelativeLayout rl2 = holder.getView(R.id.rl_2);
            ImageView photoitm = holder.getView(R.id.photoitm);
            TextView tv_tilte = holder.getView(R.id.tv_tilte);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_contentmji = holder.getView(R.id.tv_contentmji);

            // getIsBig of "1" shows only the large image. Any other value shows the small-image
            // block and hides the large one, so recycled rows always get both visibilities set.
            if (menu.get(position).getIsBig().equals("1")){// 是大图
                rl2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                // Both loads prefix the stored image path with a fixed server address and cache
                // the source and transformed images on disk.
                RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with((Activity) mContext).load("http://api.project.example:8080/"+menu.get(position).getBigLogo()).apply(options).into(photo);
            }else {
                rl2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with((Activity) mContext).load("http://api.project.example:8080/"+menu.get(position).getLOGO()).apply(options).into(photoitm);
                tv_tilte.setText(menu.get(position).getTITLE());

                // Kinds 2, 4, 5 and 11 show CONTENT and hide the second line. Other kinds show the
                // address and the area, followed by square metres.
                if (menu.get(position).getKIND().equals("2") ||menu.get(position).getKIND().equals("4")
                        ||menu.get(position).getKIND().equals("5")||menu.get(position).getKIND().equals("11")) {
                    tv_contentmji.setVisibility(View.GONE);
                    tv_content.setText(menu.get(position).getCONTENT());
                }else {
                    tv_contentmji.setVisibility(View.VISIBLE);
                    tv_content.setText("项目地址："+menu.get(position).getADDRESS());
                    tv_contentmji.setText("项目面积："+menu.get(position).getAREA()+"㎡");

                }
            }
        }

    }
}
