/*
 * Shows a paged list of Homelist rows fetched from the server, with pull-to-refresh, load-more and
 * per-row navigation. newInstance packs the arguments, initView reads the address, type and stored
 * user info, and initData wires the list and then calls onRefresh to fetch page 0. sellerAdd
 * builds each request from that state and the shared page counter, and its callback either
 * replaces the adapter's rows on a refresh or appends them for a later page. The nested
 * RecycleAdapter draws each row either as one wide image or as a small logo with a title and
 * content.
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

public class PPPprojectFramet extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Zero-based page number last requested: onRefresh resets it to 0, each load-more raises it,
     * and a failed later page lowers it again.
     */
    private int mCurrentCounter = 0;
    RecycleAdapter recycleAdapter;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Total page count from the most recent successful response; onLoadMore compares it with
     * mCurrentCounter to decide whether another page exists.
     */
    private int pages;
    private String ADDRESS;
    private String TYPE;
    private SharedPreferences sp;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Replaced by each successful response's data, so it holds only the last page fetched, not
     * every row shown.
     */
    private List<Homelist> list = new ArrayList<>();

    @Override
    protected void initView() {
        ADDRESS = getArguments().getString("name");
        TYPE = getArguments().getString("TYPE");
        // sp supplies the user id for every request, so initView has to run before initData
        // triggers the first sellerAdd.
        sp = getActivity().getSharedPreferences("zszcUserInfo", Activity.MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are held by recycleAdapter, while the wrapper is what the list displays and what
        // receives item clicks and change notifications.
        recycleAdapter = new RecycleAdapter(getActivity());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        //设置底部加载颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        //设置底部加载文字提示
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        //添加滚动监听
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//请求数据
                // Example: after a refresh with pages = 3, the counter goes to 1 and then 2, and
                // each of those fetches that page; on the third call it reaches 3, which is not
                // below pages, so the footer switches to its no-more state.
                mCurrentCounter++;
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
                // A row with a non-empty URL opens WebViewActivity on that address; otherwise KIND
                // "2", "4" or "5" opens ProjectH5Activity and any other KIND opens
                // ProjectActivity, both given the row's PROJECT_ID under "userid" and an empty
                // INFO_ID. For example, an empty URL with KIND "4" goes to ProjectH5Activity.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "项目详情");
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else if(recycleAdapter.getDataList().get(position).getKIND().equals("2")||
                       recycleAdapter.getDataList().get(position).getKIND().equals("4")||recycleAdapter.getDataList().get(position).getKIND().equals("5")){
                    Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                    intent.putExtra("name", "项目详情");
                    intent.putExtra("INFO_ID", "");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ProjectActivity.class);
                    intent.putExtra("name", "项目详情");
                    intent.putExtra("INFO_ID", "");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    startActivity(intent);
                }
            }
        });
        // Loads the first page as soon as the list is wired.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarting at 0 means the next load-more asks for page 1 again, whatever was loaded
        // before; both refresh indicators turned on here are switched off in every branch of
        // sellerAdd's callback.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    /**
     * type 0 is a refresh whose rows replace the adapter's contents and type 1 is a load-more
     * whose rows are appended; the page sent is the current mCurrentCounter. USER_ID falls back to
     * an empty string when no user id is stored, and KIND is always "2" for this list.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", mCurrentCounter + "");
        map.put("ADDRESS", ADDRESS);
        map.put("TYPE", TYPE);
        map.put("KIND", "2");
        new RxHttp<Base2Result<Homelist>>()
                .send(ApiManager.getService().getlist(map),
                        new Response<Base2Result<Homelist>>(getActivity(), false, "") {

                            @Override
                            public void onNext(Base2Result<Homelist> tBase2Result) {
                                super.onNext(tBase2Result);
                                // A response code of "0" means success; any other code shows desc
                                // as a toast, and a refresh the empty-state view.
                                if (tBase2Result.response.equals("0")) {
                                    list = tBase2Result.data;
                                    // Taken from every successful response, so the load-more limit
                                    // follows the server's latest count.
                                    pages = tBase2Result.pages;
                                    // Only a refresh with no rows shows the empty view; an empty later page
                                    // keeps the rows already listed.
                                    if (type == 0 && list.size() == 0) {
                                        flVis.setVisibility(View.VISIBLE);
                                    } else {
                                        flVis.setVisibility(View.GONE);
                                    }
                                    // Both branches finish the same way; only a refresh clears the
                                    // old rows first, so a load-more grows the list by the new
                                    // page.
                                    if (type == 0) {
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
                                    toastLong(tBase2Result.desc + "");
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
                                // The null check skips all UI updates when the view fields are not
                                // bound, for example after the injector's reset has cleared them.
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

    public class RecycleAdapter extends ListBaseAdapter<Homelist> {
        /**
         * Reassigned to getDataList() at the start of every bind, so it reads the adapter's
         * current rows rather than a list taken earlier.
         */
        private List<Homelist> menu = new ArrayList<>();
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
            ImageView photoitm = holder.getView(R.id.photoitm);
            TextView tvTitle = holder.getView(R.id.tv_tilte);
            TextView tvContent = holder.getView(R.id.tv_content);
            if (photo != null) {

                ViewGroup.LayoutParams params = photo.getLayoutParams();
                // The wide image fills the screen width minus 15 dp on each side, and its height
                // comes from getScaleHight1 applied to that width; with a 1080 px screen where
                // dp2px(15) returns 45, the width is 1080 − 2 × 45 = 990.
                params.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2;
                params.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2);
                photo.setLayoutParams(params);
            }
            if (photoitm != null) {
                ViewGroup.LayoutParams params = photoitm.getLayoutParams();
                // The small logo is a 70 dp square, the same size passed to its image load below.
                params.width = params.height = AppUtil.dp2px(mContext, 70);
                photoitm.setLayoutParams(params);
            }
            // isBig "1" selects the wide-image layout and hides the logo-and-text block; any other
            // value does the reverse.
            if (menu.get(position).getIsBig().equals("1")) {
                rl2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                String imgUrl = "http://api.appserver.example:8080/" + menu.get(position).getBigLogo();
                // An empty BigLogo leaves a gray placeholder and starts no image load.
                if( TextUtils.isEmpty(menu.get(position).getBigLogo())){
                    photo.setImageResource(R.color.gray);
                }else{
                // The tag holds the URL last requested for this recycled view; the gray
                // placeholder is set only when the URL differs, so rebinding the same row keeps
                // its current image instead of flashing gray.
                if (!imgUrl.equals(photo.getTag(R.id.imageloader_uri))) {
                    photo.setImageResource(R.color.gray);
                }
                photo.setTag(R.id.imageloader_uri, imgUrl);
                AppUtil.getNetImgToBitmap(mContext, imgUrl, photo, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2, AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2), false, 1);
                }
            } else {
                rl2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                String imgUrlOne = "http://api.appserver.example:8080/" + menu.get(position).getLOGO();
                AppUtil.getNetImgToBitmap1(mContext, imgUrlOne, photoitm, AppUtil.dp2px(mContext, 70), AppUtil.dp2px(mContext, 70));
                // Title and content text are set only in this branch, since the wide-image layout
                // hides them.
                tvTitle.setText(menu.get(position).getTITLE());
                tvContent.setText(menu.get(position).getCONTENT());
            }
        }
    }

    /**
     * 获取 PPPprojectFramet 的实例
     *
     * @return PPPprojectFramet
     */
    public static PPPprojectFramet newInstance(int flag, String name, String TYPE) {
        // initView reads "name" into ADDRESS and "TYPE" into TYPE from this bundle.
        PPPprojectFramet pppproject = new PPPprojectFramet();
        Bundle args = new Bundle();
        args.putSerializable("flag", flag);
        args.putSerializable("TYPE", TYPE);
        args.putSerializable("name", name);
        pppproject.setArguments(args);
        return pppproject;
    }

    @Override
    protected int intiLayout() {
        return R.layout.fragment_pppproject;
    }
}
