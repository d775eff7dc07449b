/*
 * Shows the signed-in user's followed items as a paged list with pull-to-refresh and load-more.
 * initView sets up the refresh layout, the list adapter and its wrapper, the load-more listener
 * and item clicks. Each resume calls onRefresh, which clears the list and fetches page 0 through
 * sellerAdd. sellerAdd posts the stored user id and the page held in mCurrentCounter, appends the
 * returned rows, records the page count in pages and stops both refresh indicators. Load-more
 * raises mCurrentCounter and fetches only while it stays below pages; a failed load-more steps it
 * back.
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
import android.widget.RelativeLayout;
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

public class MyatterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
     * Zero-based index of the last page requested; onRefresh resets it to 0, and each load-more
     * raises it by one before the request.
     */
    private int mCurrentCounter = 0;
    RecycleAdapter recycleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sp;
    /**
     * Holds only the rows of the latest response; the adapter keeps the accumulated list.
     */
    private List<Atterbean> list = new ArrayList<>();
    /**
     * Page count from the latest successful response, compared with mCurrentCounter to decide
     * whether more pages exist.
     */
    private int pages;

    @Override
    public void initView() {
        tvName.setText("收藏");
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            // Sets the spinner's end position 48dp down, converted to pixels for this screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(MyatterActivity.this, 48.0F));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // The wrapper adds the footer and item clicks, so data changes are announced through it
        // rather than through the inner adapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        //加载更多底部属性设置
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With pages = 3, load-more asks for page 1, then page 2, and the third call makes
                // the counter 3, which is not below 3, so the footer switches to no-more instead.
                mCurrentCounter = mCurrentCounter + 1;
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
                // A non-empty URL opens in WebViewActivity; otherwise KIND 2, 4, 5 or 11 opens
                // ProjectH5Activity and any other kind opens ProjectActivity, both given the
                // project id under userid and an empty INFO_ID.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(MyatterActivity.this, WebViewActivity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else if (recycleAdapter.getDataList().get(position).getKIND().equals("2") || recycleAdapter.getDataList().get(position).getKIND().equals("4") || recycleAdapter.getDataList().get(position).getKIND().equals("5") || recycleAdapter.getDataList().get(position).getKIND().equals("11")) {
                    Intent intent = new Intent(MyatterActivity.this, ProjectH5Activity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    intent.putExtra("INFO_ID", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyatterActivity.this, ProjectActivity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    intent.putExtra("INFO_ID", "");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds the list from page 0 when returning from a detail
        // screen, dropping pages loaded earlier.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The counter and adapter are cleared before the request, so the first page is page 0 and
        // its rows are not appended to stale ones.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 marks a refresh and 1 a load-more; it decides whether an empty or failed result shows
     * the empty view or rewinds the page counter.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", mCurrentCounter + "");
        new RxHttp<Base2Result<Atterbean>>().send(ApiManager.getService().myFollows(map), new Response<Base2Result<Atterbean>>(MyatterActivity.this, true) {

            @Override
            public void onNext(Base2Result<Atterbean> result) {
                super.onNext(result);
                // The views are null once the injector's reset has run, so a late response returns
                // without touching them.
                if (recyclerview == null) return;
                // A response code of "0" means success; any other code shows the server's desc
                // message.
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
                    // Both branches append to the adapter (already cleared by onRefresh for a
                    // refresh) and stop both the footer and the swipe spinner.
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
                    // Concatenating with "" turns a null desc into the text "null" rather than
                    // throwing.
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
                // Failures take the same path as a non-zero response code, apart from the toast.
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

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds each followed item into one of two layouts within the same row: a large banner image
     * when IsBig is "1", otherwise a thumbnail with title and text.
     */
    public class RecycleAdapter extends ListBaseAdapter<Atterbean> {
        /**
         * Reassigned from getDataList() on every bind, so it follows the adapter's current data.
         */
        private List<Atterbean> menu = new ArrayList<>();
        private Activity context;

        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_zdrzansitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            menu = getDataList();
            ImageView photo = holder.getView(R.id.photo);
            RelativeLayout rl2 = holder.getView(R.id.rl_2);
            ImageView photoitem = holder.getView(R.id.photoitm);
            TextView tvTitle = holder.getView(R.id.tv_tilte);
            TextView tvContent = holder.getView(R.id.tv_content);
            TextView tvContentMji = holder.getView(R.id.tv_contentmji);

            if (photo != null) {
                ViewGroup.LayoutParams layoutParams = photo.getLayoutParams();
                // Banner width is the screen width less 15dp on each side; for example, a 1080px
                // screen at density 3 gives 1080 − 2×45 = 990px, and getScaleHight1 derives the
                // height from that width.
                layoutParams.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2;
                layoutParams.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2);
                photo.setLayoutParams(layoutParams);
            }
            if (photoitem != null) {
                ViewGroup.LayoutParams layoutParams = photoitem.getLayoutParams();
                // Thumbnails are a fixed 70dp square, the same size passed to the image loader
                // below.
                layoutParams.width = AppUtil.dp2px(mContext, 70);
                layoutParams.height = AppUtil.dp2px(mContext, 70);
                photoitem.setLayoutParams(layoutParams);
            }
            // Banner rows hide the text block and set neither the title nor the content.
            if (menu.get(position).getIsBig().equals("1")) {
                rl2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                // The item's image path is appended to a fixed server base address.
                AppUtil.getNetImgToBitmap(context, "http://api.app.example:8080/" + menu.get(position).getBigLogo(), photo, AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 15) * 2, AppUtil.getScaleHight1(context, AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 15) * 2));
            } else {
                rl2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                String url = "http://api.app.example:8080/" + menu.get(position).getLOGO();
                // An empty LOGO shows the gray placeholder and loads nothing.
                if (TextUtils.isEmpty(menu.get(position).getLOGO())) {
                    photoitem.setImageResource(R.color.gray);
                } else {
                    // reset recycled views to the placeholder before loading a different image
                    if (!url.equals(photoitem.getTag(R.id.imageloader_uri))) {
                        photoitem.setImageResource(R.color.gray);
                    }
                    // The tag records the URL this recycled view was last given, so rebinding the
                    // same URL keeps the current image instead of flashing gray.
                    photoitem.setTag(R.id.imageloader_uri, url);

                    AppUtil.getNetImgToBitmap1(context, url, photoitem, AppUtil.dp2px(context, 70), AppUtil.dp2px(context, 70), false, 1);
                }
                tvTitle.setText(menu.get(position).getTITLE());
                // Uses the same KIND set as the click routing: those kinds show CONTENT alone, and
                // all others show address and area lines.
                if (menu.get(position).getKIND().equals("2") || menu.get(position).getKIND().equals("4") || menu.get(position).getKIND().equals("5") || menu.get(position).getKIND().equals("11")) {
                    tvContentMji.setVisibility(View.GONE);
                    tvContent.setText(menu.get(position).getCONTENT());
                } else {
                    tvContentMji.setVisibility(View.VISIBLE);
                    tvContent.setText("项目地址：" + menu.get(position).getADDRESS());
                    tvContentMji.setText("项目面积：" + menu.get(position).getAREA() + "㎡");
                }
            }
        }
    }

}
