/*
 * Runs a keyword search screen: a pull-to-refresh list whose adapter shows a top row holding the
 * search history, with search results below it. A search from the button, a history chip or a
 * pull-down sets TITLE and calls onRefresh, which resets the page counter and asks sellerAdd for
 * page 0 to replace the list. Scrolling to the end asks for the next page until the server's page
 * count is reached, and those results are appended. Binding the top row stores flowLayout and
 * fetches the user's history into it, and clearing history fetches it again. Tapping a result
 * opens a detail screen chosen by its URL and KIND.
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
import android.widget.EditText;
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
import com.teldato.bean.Historybean;
import com.teldato.bean.Homelist;
import com.teldato.http.ApiManager;
import com.teldato.http.Base2Result;
import com.teldato.http.BaseListResult;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.tool.ListBase2Adapter;
import com.teldato.tool.SuperTwoViewHolder;
import com.teldato.tool.SuperViewHolder;
import com.teldato.util.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SousuoActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.ed_keyword)
    EditText edKeyword;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * sp supplies the user_id sent with every request, and it is set in initData, so no request
     * may run before that.
     */
    private SharedPreferences sp;
    /**
     * Zero-based index of the last page requested; onRefresh resets it to 0 and each load-more
     * adds 1 before deciding whether to fetch.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;

    /**
     * Total page count from the latest successful search reply, compared against mCurrentCounter
     * to stop load-more.
     */
    private int pages;
    /**
     * Keyword sent as TITLE in the search request; it is set from edKeyword or from a tapped
     * history chip before onRefresh runs.
     */
    String TITLE = "";
    private List<Homelist> list = new ArrayList<>();
    public List<Historybean> list2 = new ArrayList<>();
    RecycleAdapter recycleAdapter;
    /**
     * Assigned when the top row is bound and then filled by getHistory's callback, so the top row
     * must be bound before history arrives.
     */
    FlowLayout flowLayout;
    /**
     * item_bt and root_view are overwritten for each chip while history is drawn, so after the
     * loop they refer only to the last chip.
     */
    TextView item_bt;
    private View root_view;


    @Override
    public int intiLayout() {
        return R.layout.activit_sousuo;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        sp = getSharedPreferences("zszcUserInfo", Activity.MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            // 设置下拉进度的偏移位置
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(
                    this, 48));
            // 设置下拉进度的主题颜色
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        //创建默认的线性LayoutManager
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // recycleAdapter holds the data and is wrapped by mLuRecyclerViewAdapter; the list view
        // uses the wrapper, and the wrapper's positions drive item clicks.
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        //加载更多
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages = 3 after a refresh, load-more fetches page 1, then page 2;
                // the third call raises the counter to 3, 3 > 3 fails, and setNoMore(true) is
                // called.
                mCurrentCounter++;
                if (pages > mCurrentCounter) {
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        //Item点击事件
        mLuRecyclerViewAdapter
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(final View view, final int pos) {
                        // Position 0 is the history row, so result i sits at adapter index i - 1,
                        // the same offset onBindItem2Holder uses.
                        if (pos != 0) {
                            try {
                                final List<Homelist> dataList = recycleAdapter
                                        .getDataList();
                                // A non-empty URL takes precedence: the item opens in
                                // WebViewActivity whatever its KIND.
                                if (!TextUtils.isEmpty(dataList.get(pos - 1)
                                        .getURL())) {
                                    Intent intent = new Intent(SousuoActivity.this,
                                            WebViewActivity.class);
                                    intent.putExtra("name", "详情");
                                    intent.putExtra("webUrl",
                                            recycleAdapter.getDataList()
                                                    .get(pos - 1).getURL());
                                    startActivity(intent);
                                } else {
                                    // Without a URL, KIND picks the screen. "1" opens
                                    // MaasgedetailActivity with type 2, the title and PROJECT_ID.
                                    // "2", "4", "5" and "11" open ProjectH5Activity, and anything
                                    // else opens ProjectActivity; both of these get PROJECT_ID as
                                    // userid and an empty INFO_ID.
                                    if (recycleAdapter.getDataList()
                                            .get(pos - 1).getKIND().equals("1")) {

                                        // 消息列表详情
                                        Intent intent = new Intent(SousuoActivity.this,
                                                MaasgedetailActivity.class);
                                        intent.putExtra("type", 2);
                                        intent.putExtra("name", recycleAdapter
                                                .getDataList().get(pos - 1)
                                                .getTITLE());
                                        intent.putExtra("id", recycleAdapter
                                                .getDataList().get(pos - 1)
                                                .getPROJECT_ID());
                                        startActivity(intent);
                                    } else if (recycleAdapter.getDataList()
                                            .get(pos - 1).getKIND().equals("2") ||
                                            recycleAdapter.getDataList()
                                                    .get(pos - 1).getKIND().equals("4")
                                            || recycleAdapter.getDataList()
                                            .get(pos - 1).getKIND().equals("5") ||
                                            recycleAdapter.getDataList()
                                                    .get(pos - 1).getKIND().equals("11")) {
                                        Intent intent = new Intent(SousuoActivity.this,
                                                ProjectH5Activity.class);
                                        intent.putExtra("name", "详情");
                                        intent.putExtra("userid", recycleAdapter
                                                .getDataList().get(pos - 1)
                                                .getPROJECT_ID());
                                        intent.putExtra("INFO_ID", "");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(SousuoActivity.this,
                                                ProjectActivity.class);
                                        intent.putExtra("name", "详情");
                                        intent.putExtra("userid", recycleAdapter
                                                .getDataList().get(pos - 1)
                                                .getPROJECT_ID());
                                        intent.putExtra("INFO_ID", "");
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * type == 0 replaces the list (refresh or new keyword); any other value appends a page.
     */
    private void sellerAdd(final int type) {
        // The request carries the stored user_id (empty when none is stored), the current keyword,
        // and mCurrentCounter as the page number.
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("TITLE", TITLE);
        map.put("PAGE", mCurrentCounter + "");
        new RxHttp<Base2Result<Homelist>>().send(
                ApiManager.getService().search(map),
                new Response<Base2Result<Homelist>>(this, false, "") {

                    @Override
                    public void onNext(Base2Result<Homelist> o) {
                        super.onNext(o);
                        // A null recyclerview means reset has cleared the views, so a late reply
                        // is ignored.
                        if (recyclerview == null) return;
                        // Response "0" is treated as success; pages is refreshed from every
                        // successful reply, so a new keyword also updates the load-more limit.
                        if (o.response.equals("0")) {
                            list = o.data;
                            pages = o.pages;

                            if (type == 0) {
                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                // Both branches end the same way: they stop the footer and swipe
                                // indicators and redraw through the wrapping adapter, because that
                                // wrapper is the adapter the list view was given.
                                mLuRecyclerViewAdapter
                                        .notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter
                                        .notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero response shows the server's desc text and keeps the rows
                            // already shown.
                            toastLong("" + o.desc);
                            // A failed later page is asked for again next time.
                            if (type != 0) mCurrentCounter--;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter
                                    .notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (recyclerview == null) return;
                        // On a network error the rows stay; as with a failed reply, only an append
                        // rolls back the page counter, so the next load-more requests the same
                        // page.
                        if (type != 0) mCurrentCounter--;
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
        );

    }

    /**
     * Supplies two layouts to ListBase2Adapter. onBindItemHolder binds the row holding flowlayout
     * and the clear button, and onBindItem2Holder binds result rows at data index position - 1.
     */
    public class RecycleAdapter extends ListBase2Adapter<Homelist> {

        private Activity context;
        /**
         * Re-read from getDataList at the start of each result bind rather than kept in step
         * separately.
         */
        private List<Homelist> menu = new ArrayList<>();

        public RecycleAdapter(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_zdrzansitem;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.activit_sousuotop;
        }


        @Override
        public void onBindItemHolder(final SuperViewHolder holder, final int position) {
            // Every bind of this row stores its flowLayout in the activity field and calls
            // getHistory, so history is fetched again whenever the row is rebound; getHistory
            // clears the layout first, so chips are not duplicated.
            flowLayout = holder.getView(R.id.flowlayout);
            final TextView tv_qk = holder.getView(R.id.tv_qingkon);
            tv_qk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clear button only triggers the server call; the chips change once the
                    // fetch that removeHistory starts on success completes.
                    removeHistory();
                }
            });
            getHistory();
        }

        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            menu = getDataList();
            ImageView img = holder.getView(R.id.photo);
            ImageView imgitem = holder.getView(R.id.photoitm);
            RelativeLayout relativeLayout = holder.getView(R
                    .id.rl_2);
            TextView title = holder.getView(R.id.tv_tilte);
            TextView content = holder.getView(R.id.tv_content);
            TextView mj = holder.getView(R.id.tv_contentmji);

            if (img != null) {
                // 图片适配
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                // Full-width banner: screen width minus 15 dp on each side. For example, if
                // dp2px(15) gives 45 on a 1080-pixel screen, the width is 1080 - 90 = 990, and the
                // height is getScaleHight1 of that width.
                layoutParams.width = AppUtil.getScreenWidth(mContext)
                        - AppUtil.dp2px(mContext, 15) * 2;
                layoutParams.height = AppUtil.getScaleHight1(mContext,
                        AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 15)
                                * 2);
                img.setLayoutParams(layoutParams);
            }
            if (imgitem != null) {
                // 图片适配
                ViewGroup.LayoutParams layoutParams = imgitem.getLayoutParams();
                layoutParams.width = AppUtil.dp2px(mContext, 70);
                layoutParams.height = AppUtil.dp2px(mContext, 70);
                imgitem.setLayoutParams(layoutParams);
            }
            try {
                // isBig "1" shows only the big image; any other value shows the text block with a
                // 70 dp thumbnail.
                if (menu.get(position - 1).getIsBig().equals("1")) {
                    relativeLayout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    AppUtil.getNetImgToBitmap(context, "http://api.appserver.example:8080/"
                            + menu.get(position - 1).getBigLogo(), img, AppUtil
                            .getScreenWidth(context)
                            - AppUtil.dp2px(context, 15)
                            * 2, AppUtil.getScaleHight1(context, AppUtil
                            .getScreenWidth(context)
                            - AppUtil.dp2px(context, 15) * 2));
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);

                    AppUtil.getNetImgToBitmap1(context, "http://api.appserver.example:8080/"
                            + menu.get(position - 1).getLOGO(), imgitem,
                            AppUtil.dp2px(context, 70), AppUtil.dp2px(context,
                                    70));
                    title.setText(menu.get(position - 1).getTITLE());
                    // KIND "1", "2", "4", "5" and "11" hide mj and show a description, taken from
                    // DES for "1" and from CONTENT for the rest; other kinds show the address and
                    // the area.
                    if (menu.get(position - 1).getKIND().equals("1") ||
                            menu.get(position - 1).getKIND().equals("2")
                            || menu.get(position - 1).getKIND().equals("4") ||
                            menu.get(position - 1).getKIND().equals("5")
                            || menu.get(position - 1).getKIND().equals("11")) {
                        mj.setVisibility(View.GONE);

                        if (menu.get(position - 1).getKIND().equals("1")) {
                            content.setText(menu.get(position - 1).getDES());
                        } else {
                            content.setText(menu.get(position - 1).getCONTENT());
                        }

                    } else {
                        mj.setVisibility(View.VISIBLE);
                        content.setText("项目地址：" + menu.get(position - 1).getADDRESS());
                        mj.setText("项目面积：" + menu.get(position - 1).getAREA() + "㎡");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // The keyword is taken as typed, so an empty field searches with an empty TITLE.
                TITLE = edKeyword.getText().toString();
                AppUtil.hideInputMethod(this);
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and shows both refresh indicators before sellerAdd(0) replaces the
        // rows; the indicators are cleared again in sellerAdd's callbacks.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    /**
     * 历史记录
     */
    public void getHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        // Only the stored user_id is sent; the reply's list becomes list2 and is redrawn as one
        // chip per entry in flowLayout.
        new RxHttp<BaseListResult<Historybean>>().send(ApiManager.getService().getHistory(map), new Response<BaseListResult<Historybean>>(this, false, "") {

            @Override
            public void onNext(BaseListResult<Historybean> o) {
                super.onNext(o);
                if (o.response.equals("0")) {
                    list2 = o.list;
                    flowLayout.removeAllViews();//首先清空所有子视图然后重新加载一次
                    if (list2.size() != 0) {
                        for (int i = 0; i < list2.size(); i++) {
                            // Each chip is a newly inflated view, tagged with its Historybean and
                            // labelled with its NAME; an empty list just leaves flowLayout empty.
                            root_view = View.inflate(SousuoActivity.this, R.layout.ipd_activity_search_gv_item, null);
                            item_bt = root_view.findViewById(R.id.item_bt);
                            item_bt.setTag(list2.get(i));
                            item_bt.setText(list2.get(i).getNAME());
                            flowLayout.addView(root_view, i);//动态添加view到flowLayout里面去
                            flowLayout.relayoutToCompress();
                            item_bt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The clicked view is used rather than the shared item_bt
                                    // field, which by now points at the last chip; findViewById on
                                    // the chip returns the chip itself because it carries that id.
                                    item_bt = view.findViewById(R.id.item_bt);
                                    TITLE = item_bt.getText().toString();
                                    edKeyword.setText(TITLE);
                                    // A history tap behaves like a search: the keyword is copied
                                    // into the field and page 0 is reloaded.
                                    onRefresh();
                                }
                            });
                        }

                    }
                } else {
                    toastLong(o.desc);
                }

            }

        });
    }

    /**
     * 清除历史记录
     */
    public void removeHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        new RxHttp<BaseResult>().send(ApiManager.getService().removeHistory(map), new Response<BaseResult>(this, false, "") {

            @Override
            public void onNext(BaseResult o) {
                super.onNext(o);
                // Success shows a toast and fetches the history again so the emptied history is
                // drawn; failure shows the server's desc.
                if (o.response.equals("0")) {
                    toastLong("清除记录成功");
                    getHistory();
                } else {
                    toastLong(o.desc);
                }

            }

        });
    }
}
