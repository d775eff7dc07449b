/*
 * Shows a paged list of the user's records fetched from the server, with pull-to-refresh and
 * load-more. initView sets up the list and its click handling, then calls onRefresh, which resets
 * the page counter, clears the adapter and asks sellerAdd for page 0. Each load-more raises
 * mCurrentCounter and asks for the next page until the counter reaches the page count the server
 * returned. sellerAdd appends each page's rows to RecycleAdapter, which LuRecyclerViewAdapter
 * wraps for the list, and an item click opens a web, detail or project screen depending on the
 * row's URL and KIND.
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

/**
 * Implements OnRefreshListener so that a pull on the swipe layout calls onRefresh.
 */
public class MyliulActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
/**
 * Zero-based index of the page last asked for and sent as PAGE; onRefresh resets it to 0,
 * load-more raises it, and a failed later page lowers it again.
 */
private int mCurrentCounter = 0;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the rows shown; item clicks read them back from its data list by position.
     */
    RecycleAdapter recycleAdapter;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    /**
     * Wrapper the list actually shows; its click listener and data-change notices are the ones
     * used.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the rows of the page last received, not all rows listed.
     */
    private List<Atterbean> list = new ArrayList<>();
    /**
     * Page count from the last successful response; load-more stops asking once the counter is no
     * longer below it.
     */
    private int pages;
    private SharedPreferences sp;

    @Override
    public void initView() {
        tvName.setText("浏览记录");
        // Each request reads the user id from this file under "user_id", sending an empty string
        // when none is stored.
        sp = getSharedPreferences("zszcUserInfo",
                MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Worked example: with pages = 3, the first two load-mores ask for pages 1 and 2; the
        // third raises the counter to 3, which is not below 3, so no request is sent and the list
        // is marked as having no more data.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                if (pages > mCurrentCounter) {
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        // A non-empty URL wins over KIND and opens the web view; otherwise KIND "1" opens the
        // detail screen, "2", "4", "5" and "11" the H5 project screen, and any other kind the
        // project screen.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(MyliulActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("name", recycleAdapter.getDataList().get(position).getTITLE());
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else {
                    if (recycleAdapter.getDataList().get(position).getKIND().equals("1")) {
                        Intent intent1 = new Intent(MyliulActivity.this,
                                MaasgedetailActivity.class);
                        intent1.putExtra("type", 2);
                        intent1.putExtra("name", recycleAdapter.getDataList().get(position).getTITLE());
                        // The project id goes under "id" for this screen but under "userid" for
                        // both project screens below.
                        intent1.putExtra("id", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        startActivity(intent1);
                    } else if (recycleAdapter.getDataList().get(position).getKIND().equals("2") || recycleAdapter.getDataList().get(position).getKIND().equals("4") || recycleAdapter.getDataList().get(position).getKIND().equals("5")
                            || recycleAdapter.getDataList().get(position).getKIND().equals("11")) {
                        Intent intent1 = new Intent(MyliulActivity.this,
                                ProjectH5Activity.class);
                        intent1.putExtra("name", recycleAdapter.getDataList().get(position).getTITLE());
                        intent1.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent1.putExtra("INFO_ID", "");
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(MyliulActivity.this,
                                ProjectActivity.class);
                        intent1.putExtra("name", recycleAdapter.getDataList().get(position).getTITLE());
                        intent1.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent1.putExtra("INFO_ID", "");
                        startActivity(intent1);
                    }
                }
            }
        });
        // Loads the first page as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_myliul;
    }

    @Override
    public void onRefresh() {
        // Restarts at page 0 and empties the adapter before the request, so rows from earlier
        // pages are not kept after a refresh.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 marks a refresh and 1 a later page; the page sent is mCurrentCounter as it stands, so
     * callers set the counter before calling.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", mCurrentCounter + "");
        new RxHttp<Base2Result<Atterbean>>().send(ApiManager.getService().myFoots(map), new Response<Base2Result<Atterbean>>(this, true) {
            @Override
            public void onNext(Base2Result<Atterbean> result) {
                super.onNext(result);
                // A null recyclerview means the views are no longer bound, so the reply is dropped
                // without touching them.
                if (recyclerview == null) return;
                // Only a response code of "0" counts as success; any other code shows the server's
                // desc text, and a refresh the empty-state view.
                if (result.response.equals("0")) {
                    list = result.data;
                    // The page count is replaced on every successful reply, including later pages.
                    pages = result.pages;
                    // Only a refresh with no rows shows the empty view; an empty later page
                    // keeps the rows already listed.
                    if (type == 0 && list.size() == 0) {
                        flVis.setVisibility(View.VISIBLE);
                    } else {
                        flVis.setVisibility(View.GONE);
                    }
                    // Both branches append the new rows after existing ones; for a refresh the
                    // adapter was already emptied by onRefresh.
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
                    // failing.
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

            @Override
            public void onError(Throwable e) {
                // A transport error is handled like a failure code: a refresh shows the empty
                // view, a later page rolls the counter back, and both end the loading state.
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
     * Bound to the back view through the injector; closes this screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds each Atterbean into one item layout in either of two looks: a wide banner image, or a
     * thumbnail row with a title and one or two lines of text.
     */
    public class RecycleAdapter extends ListBaseAdapter<Atterbean> {
        /**
         * Set to getDataList() at the start of every bind and then read by position.
         */
        private List<Atterbean> menu = new ArrayList<Atterbean>();
        private Activity context;

        public RecycleAdapter(Activity _context) {
            super(_context);
            context = _context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_zdrzansitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder helper, final int position) {
            menu = getDataList();
            ImageView photo = helper.getView(R.id.photo);
            RelativeLayout rl_2 = helper.getView(R.id.rl_2);
            ImageView photoItm = helper.getView(R.id.photoitm);
            TextView tv_tilte = helper.getView(R.id.tv_tilte);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_contentmji = helper.getView(R.id.tv_contentmji);
            if (photo != null) {
                ViewGroup.LayoutParams layoutParams = photo.getLayoutParams();
                // The banner spans the screen less 15 dp on each side: on a 1080 px wide screen at
                // 3x density that is 1080 - 45 * 2 = 990 px, and getScaleHight1 gives the height
                // for that width.
                layoutParams.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2;
                layoutParams.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2);
                photo.setLayoutParams(layoutParams);
            }
            if (photoItm != null) {
                ViewGroup.LayoutParams layoutParams = photoItm.getLayoutParams();
                // The thumbnail is a fixed 70 by 70 dp square.
                layoutParams.width = AppUtil.dp2px(mContext, 70);
                layoutParams.height = AppUtil.dp2px(mContext, 70);
                photoItm.setLayoutParams(layoutParams);
            }
            // IsBig "1" shows only the banner and loads BigLogo into it; the title and text views
            // are not set for such rows.
            if (menu.get(position).getIsBig().equals("1")) {
                rl_2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                AppUtil.getNetImgToBitmap(context, "http://api.app-host.example:8080/" + menu.get(position).getBigLogo(), photo, AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 15) * 2, AppUtil.getScaleHight1(context, AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 15) * 2));
            } else {
                rl_2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                String url = "http://api.app-host.example:8080/" + menu.get(position).getLOGO();
                // An empty LOGO shows a plain gray fill and no image is loaded.
                if (TextUtils.isEmpty(menu.get(position).getLOGO())) {
                    photoItm.setImageResource(R.color.gray);
                } else {
                    // The gray placeholder is set only when the view's tag holds a different URL,
                    // so a recycled view already showing this image is not blanked; the tag then
                    // records the URL now being loaded.
                    if (!url
                            .equals(photoItm.getTag(R.id.imageloader_uri))) {
                        photoItm.setImageResource(R.color.gray);
                    }
                    photoItm.setTag(R.id.imageloader_uri, url);
                    AppUtil.getNetImgToBitmap1(context, url, photoItm, AppUtil.dp2px(context, 70), AppUtil.dp2px(context, 70),false,1);
                }
                tv_tilte.setText(menu.get(position).getTITLE());
                // KIND "1" shows DES and "2", "4", "5" and "11" show CONTENT, both with the second
                // line hidden; "10" shows the labelled site and time, and any other kind the
                // labelled address and the area in square metres.
                if (menu.get(position).getKIND().equals("1") || menu.get(position).getKIND().equals("2") || menu.get(position).getKIND().equals("4") || menu.get(position).getKIND().equals("5")
                        || menu.get(position).getKIND().equals("11")) {
                    tv_contentmji.setVisibility(View.GONE);
                    if (menu.get(position).getKIND().equals("1")) {
                        tv_content.setText(menu.get(position).getDES());
                    } else {
                        tv_content.setText(menu.get(position).getCONTENT());
                    }
                } else {
                    tv_contentmji.setVisibility(View.VISIBLE);
                    if (menu.get(position).getKIND().equals("10")) {
                        tv_content.setText("活动地点：" + menu.get(position).getSITE());
                        tv_contentmji.setText("活动时间：" + menu.get(position).getACTIVITY_TIME());
                    } else {
                        tv_content.setText("项目地址：" + menu.get(position).getADDRESS());
                        tv_contentmji.setText("项目面积：" + menu.get(position).getAREA() + "㎡");
                    }
                }
            }

        }

    }


}
