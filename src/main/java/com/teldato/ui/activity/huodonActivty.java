/*
 * Shows a paged list of Atterbean events for the user_id stored in the zszcUserInfo preferences.
 * It offers pull-to-refresh, load-more, and a tap that opens a web page or a project screen for
 * the row. All setup, including the first load through onRefresh, happens in initView; initData is
 * empty. onRefresh empties the adapter, resets mCurrentCounter to page 0 and calls sellerAdd(0);
 * load-more advances the counter and calls sellerAdd(1) while pages shows that more remain. The
 * callbacks append rows, toggle the flVis empty view and stop both loading indicators.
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
import com.teldato.bean.Atterbean;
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

public class huodonActivty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    /**
     * Zero-based index of the page last requested, sent as PAGE. onRefresh sets it to 0, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private List<Atterbean> list = new ArrayList<>();
    /**
     * Page count from the last successful response. Load-more stops with setNoMore once the
     * counter reaches it.
     */
    private int pages;
    /**
     * Opened at the start of initView, before onRefresh runs, because sellerAdd reads user_id from
     * it.
     */
    private SharedPreferences sp;
    @Override
    public void initView() {
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);

        tvName.setText("活动邀请函");
        if(swipeRefreshLayout!=null){
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this,48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // Item clicks and change notifications go through this wrapper rather than recycleAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);

        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        //设置底部加载颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        //设置底部加载文字提示
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");

        //推荐在调用setAdapter之后进行其他方法的调用
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with pages = 2: the refresh loads page 0 and the first load-more
                // requests page 1. The second load-more makes the counter 2, which equals pages,
                // so nothing is sent and the footer switches to its no-more state.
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
            // position indexes recycleAdapter's data list. A row with a non-empty URL opens
            // WebViewActivity with that URL; otherwise KIND chooses the screen.
            @Override
            public void onItemClick(View itemView, int position) {
                //项目详情
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    // h5活动详情
                    Intent intent = new Intent(huodonActivty.this, WebViewActivity.class);
                    intent.putExtra("name", "活动详情");
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else {
                    // KIND 2, 4, 5 or 11 opens ProjectH5Activity, and any other value opens
                    // ProjectActivity. Both receive the row's PROJECT_ID as userid and an empty
                    // INFO_ID. KIND must be non-null here, since equals is called on it.
                    if (recycleAdapter.getDataList().get(position).getKIND().equals("2") || recycleAdapter.getDataList().get(position).getKIND().equals("4") || recycleAdapter.getDataList().get(position).getKIND().equals("5") || recycleAdapter.getDataList().get(position).getKIND().equals("11")) {
                        Intent intent2 = new Intent(huodonActivty.this, ProjectH5Activity.class);
                        intent2.putExtra("name", "活动详情");
                        intent2.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent2.putExtra("INFO_ID", "");
                        startActivity(intent2);
                    } else {
                        Intent intent1 = new Intent(huodonActivty.this, ProjectActivity.class);
                        intent1.putExtra("name", "活动详情");
                        intent1.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent1.putExtra("INFO_ID", "");
                        startActivity(intent1);
                    }
                }
            }
        });
        // Starts the first load. It needs sp, recycleAdapter and the wrapper, all of which are
        // created above.
        onRefresh();
    }
    @Override
    public void initData() {
    }
    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // The rows are emptied before the request, so the list is blank until page 0 arrives.
        // Because of this, the success path for type 0 only has to append.
        recycleAdapter.clear();
        sellerAdd( 0);
    }
    /**
     * type 0 is a refresh and type 1 a later page. The request sends the stored user_id ("" when
     * none is saved) and mCurrentCounter as PAGE.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", mCurrentCounter+"");
        new RxHttp<Base2Result<Atterbean>>().send(ApiManager.getService().getActivity(map),
                new Response<Base2Result<Atterbean>>(huodonActivty.this, true) {
                    @Override
                    public void onNext(Base2Result<Atterbean> result) {
                        super.onNext(result);
                        // recyclerview is null once the injector's reset has run; the response is
                        // then ignored.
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

                            // Both branches append, since onRefresh has already cleared the
                            // adapter before a type 0 request.
                            if (type == 0) {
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
                                // Example: page 3 fails and the counter drops from 3 to 2. The
                                // next load-more raises it to 3 and requests page 3 again.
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

    @Override
    public int intiLayout() {
        return R.layout.activit_huodon;
    }

    /**
     * Binds each Atterbean row: a logo sized to the screen width less 15dp per side, the title,
     * and the site and time with their labels.
     */
    public class RecycleAdapter extends ListBaseAdapter<Atterbean>{
        private List<Atterbean> menu = new ArrayList<>();
        private Activity context ;
        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_huodonitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // menu is reloaded from the adapter's data list on every bind, so it reflects the last
            // clear/addAll.
            menu = this.getDataList();
            ImageView photo = holder.getView(R.id.photo);
            TextView tvTitle= holder.getView(R.id.tv_tilte);
            TextView tvContent= holder.getView(R.id.tv_content);
            TextView tvContent2= holder.getView(R.id.tv_content2);
            if (photo != null) {
                ViewGroup.LayoutParams params = photo.getLayoutParams();
                // Example: on a 1080px-wide screen where 15dp is 45px, the width is 990px.
                // AppUtil.getScaleHight1 derives the height from that width.
                params.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2;
                params.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2);
                photo.setLayoutParams(params);
            }
            String url = "http://api.app-host.example:8080/" + menu.get(position).getLOGO();
            // An empty LOGO gets the gray placeholder and starts no image load.
            if (TextUtils.isEmpty(menu.get(position).getLOGO())){
                photo.setImageResource(R.color.gray);
            }else{
                // A recycled holder's tag still holds the URL of the row it showed before. When
                // that URL differs, the gray placeholder replaces the old picture; when it
                // matches, the current image is kept.
                if (!url.equals(photo.getTag(R.id.imageloader_uri))){
                    photo.setImageResource(R.color.gray);
                }
                // Records the URL this view now shows, for the comparison above on the next bind.
                photo.setTag(R.id.imageloader_uri,url);
                // Loaded at the same size that was set on photo's layout params.
                AppUtil.getNetImgToBitmap(mContext, url, photo,
                        AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2,
                        AppUtil.getScaleHight1(mContext,AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2), false, 1);
            }
            tvTitle.setText(menu.get(position).getTITLE());
            tvContent.setText("活动地点："+menu.get(position).getSITE());
            // CREATETIME is shown in full here, without the cut at the first space that
            // ZszxActivity applies.
            tvContent2.setText("活动时间："+menu.get(position).getCREATETIME());
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
