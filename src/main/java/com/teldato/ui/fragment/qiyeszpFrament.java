/*
 * Shows a paged, pull-to-refresh list of project entries filtered by an address and type passed in
 * as arguments, and opens a detail screen when a row is tapped. initView reads the arguments and
 * stored preferences, then initData wires the list, its adapters and listeners and starts the
 * first refresh. Both a refresh and a load-more go through sellerAdd, which posts the page index
 * held in mCurrentCounter and then either replaces or appends rows in RecycleAdapter.
 * mCurrentCounter and pages are shared between the load-more listener and the response callbacks,
 * which step the counter back when a later page fails.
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
 * The fragment is its own swipe-refresh listener, so a pull-down and the first load both run
 * onRefresh.
 */
public class qiyeszpFrament extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Private preferences file, read on each request for the stored user id.
     */
    private SharedPreferences sp;
    RecycleAdapter recycleAdapter;
    /**
     * Zero-based index of the page last requested; a refresh resets it to 0 and each load-more
     * raises it before sending.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Total page count from the last successful response; load-more stops once the next index
     * reaches it.
     */
    private int pages;
    /**
     * Filter values copied from the arguments in initView and sent unchanged with every request.
     */
    private String ADDRESS;
    private String TYPE;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_pppproject;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment needs arguments such as those
        // newInstance sets; the "name" entry becomes the address filter.
        ADDRESS = getArguments().getString("name");
        TYPE = getArguments().getString("TYPE");
        sp = getActivity().getSharedPreferences("zszcUserInfo", Activity.MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        if (swipeRefreshLayout != null) {
            // Moves the refresh spinner 48dp down from the top of the layout.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleAdapter = new RecycleAdapter(getActivity());
        // Rows live in the inner RecycleAdapter while the list is given the wrapper, so change
        // notifications go to mLuRecyclerViewAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
//      为加载更多添加底部颜色和提示颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With pages = 3, a refresh fetches page 0 and the next two load-mores fetch pages
                // 1 and 2; the third raises the counter to 3, which is not below pages, so the
                // footer shows no more and nothing is sent. The counter stays at 3 until the next
                // refresh.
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
                // A non-empty URL wins and opens the web page; otherwise KIND "2", "4" or "5"
                // opens the H5 project screen and any other kind the native one, both passing the
                // project id as "userid" with an empty INFO_ID. The position indexes the inner
                // adapter's data list directly, and getKIND() must be non-null whenever the URL is
                // empty.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "租售详情");
                    intent.putExtra("webUrl", recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else if (recycleAdapter.getDataList().get(position).getKIND().equals("2") || recycleAdapter.getDataList().get(position).getKIND().equals("4")
                        || recycleAdapter.getDataList().get(position).getKIND().equals("5")) {
                    Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                    intent.putExtra("name", "租售详情");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    intent.putExtra("INFO_ID", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProjectActivity.class);
                    intent.putExtra("name", "租售详情");
                    intent.putExtra("userid", recycleAdapter.getDataList().get(position).getPROJECT_ID());
                    intent.putExtra("INFO_ID", "");
                    startActivity(intent);
                }
            }
        });
        // The first load runs only after the adapters and listeners exist, since the response
        // callbacks use them.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0 and shows both spinners until a response or error clears
        // them.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    /**
     * Holds only the rows of the most recent response; the adapter keeps the accumulated list.
     */
    private List<Homelist> list = new ArrayList<Homelist>();

    /**
     * type 0 is a refresh that replaces the rows, type 1 a load-more that appends them. PAGE is
     * read from mCurrentCounter when the call is made, so callers set the counter first.
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        // The user id is an empty string when nothing is stored.
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE", mCurrentCounter + "");
        map.put("ADDRESS", ADDRESS);
        map.put("TYPE", TYPE);
        // Every request from this fragment uses kind "6".
        map.put("KIND", "6");
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getlist(map),
                new Response<Base2Result<Homelist>>(getActivity(), false, "") {
                    @Override
                    public void onNext(Base2Result<Homelist> result) {
                        super.onNext(result);
                        // A response of "0" means success; any other value shows desc, and a
                        // refresh the empty view, without touching the loaded rows.
                        if (result.response.equals("0")) {
                            // result.data is used as is, so the size check below needs it
                            // non-null.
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
                                // Clearing before adding makes a refresh replace the list instead
                                // of appending page 0 to old rows.
                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                // Ends the list's refresh or loading-footer state and stops the
                                // swipe spinner, on success and failure alike.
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
                        super.onError(e);
                        // The view injector's reset nulls recyclerview, so this check skips the
                        // view updates when an error arrives after the views were released.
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
     * Each row is either a full-width banner image or a small logo with title, address and area,
     * chosen per item by isBig.
     */
    public class RecycleAdapter extends ListBaseAdapter<Homelist> {
        private Activity context;
        private List<Homelist> menu = new ArrayList<>();

        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_shenjizzpitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // menu is re-read from the adapter's data list on every bind, so it follows clear and
            // addAll.
            menu = getDataList();
            ImageView photo = holder.getView(R.id.photo);
            RelativeLayout rl2 = holder.getView(R.id.rl_2);
            ImageView photoItem = holder.getView(R.id.photoitm);
            TextView tvTitle = holder.getView(R.id.tv_tilte);
            TextView tvContent = holder.getView(R.id.tv_content);
            TextView tvContentMji = holder.getView(R.id.tv_contentmji);

            if (photo != null) {
                ViewGroup.LayoutParams layoutParams = photo.getLayoutParams();
                // The banner spans the screen width less 15dp on each side: on a 1080px screen at
                // density 3 that is 1080 − 2 × 45 = 990px, and its height is derived from that
                // width by getScaleHight1.
                layoutParams.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2;
                layoutParams.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2);
                photo.setLayoutParams(layoutParams);
            }
            if (photoItem != null) {
                ViewGroup.LayoutParams layoutParams = photoItem.getLayoutParams();
                // The logo view is fixed at a 70dp square, matching the size the image is loaded
                // at below.
                layoutParams.width = layoutParams.height = AppUtil.dp2px(mContext, 70);
                photoItem.setLayoutParams(layoutParams);
            }
            // isBig "1" shows only the banner and hides the rl_2 row; any other value shows rl_2
            // and hides the banner. getIsBig() must be non-null, and each image path is appended
            // to a fixed image-server base.
            if (menu.get(position).getIsBig().equals("1")) {
                rl2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                AppUtil.getNetImgToBitmap(mContext, "http://api.images.example:8080/" + menu.get(position).getBigLogo(), photo, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2,
                        AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15) * 2));
            } else {
                rl2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                AppUtil.getNetImgToBitmap1(mContext, "http://api.images.example:8080/" + menu.get(position).getLOGO(), photoItem, AppUtil.dp2px(mContext, 70), AppUtil.dp2px(mContext, 70));
                tvTitle.setText(menu.get(position).getTITLE());
                // Address and area get their fixed prefixes, and the area a square-metre unit.
                tvContent.setText("项目地址：" + menu.get(position).getADDRESS());
                tvContentMji.setText("项目面积：" + menu.get(position).getAREA() + "㎡");
            }

        }
    }

    /**
     * Packs flag, name and type into the arguments; initView reads back "name" as ADDRESS and
     * "TYPE" as TYPE.
     */
    public static qiyeszpFrament newInstance(int flag, String name, String type) {
        qiyeszpFrament fg = new qiyeszpFrament();
        Bundle arg = new Bundle();
        arg.putSerializable("flag", flag);
        arg.putSerializable("name", name);
        arg.putSerializable("TYPE", type);

        fg.setArguments(arg);

        return fg;
    }
}
