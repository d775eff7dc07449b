/*
 * Shows a paged, pull-to-refresh list of Homelist rows fetched through the service's getlist call,
 * with a footer that loads further pages on demand. initView reads the name and TYPE arguments
 * that newInstance stores, and opens a preferences file. initData wires the refresh layout, the
 * wrapped adapter, the load-more listener and the item clicks, and then starts the first refresh.
 * Both onRefresh and the load-more listener go through sellerAdd, whose response callback either
 * replaces the adapter rows (type 0) or appends to them (type 1). Tapping a row opens one of three
 * screens, chosen by the row's URL and KIND.
 */
package com.teldato.ui.fragment;

import android.app.Activity;
import android.content.Context;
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

public class qiyeszxFrament extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Opened in initView; sellerAdd sends its user_id entry as USER_ID, or an empty string when
     * that entry is absent.
     */
    private SharedPreferences sp;
    /**
     * Total page count from the last successful response; the load-more listener compares the page
     * counter against it.
     */
    private int pages;
    /**
     * Zero-based page index sent as PAGE. onRefresh resets it to 0, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * ADDRESS and TYPE come from the fragment arguments and are sent unchanged with every request.
     */
    private String ADDRESS = "";
    private String TYPE = "";
    /**
     * Holds only the most recent page returned by the server; the adapter keeps the accumulated
     * rows.
     */
    private List<Homelist> list = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.fragment_pppproject;
    }

    @Override
    protected void initView() {
        // Both keys are stored by newInstance. getArguments is dereferenced without a check, so
        // the fragment needs arguments set before this runs.
        ADDRESS = getArguments().getString("name");
        TYPE = getArguments().getString("TYPE");
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        if (swipeRefreshLayout != null) {
            //设置下拉出现小圆圈是否是缩放出现，出现的位置，最大的下拉位置
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleAdapter = new RecycleAdapter(getActivity());
        // Item clicks and change notifications go through this wrapper rather than through
        // recycleAdapter directly.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);//设置底部加载颜色
        //设置底部加载文字提示
        recyclerview.setFooterViewHint("拼命加载中","已经全部加载完毕!","网络不给力啊，点击再试一次吧");

        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the check. With pages = 3 and the counter at 0, the
                // first two load-mores request pages 1 and 2; on the third, 3 > 3 is false and the
                // list is marked as having no more rows.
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
                // A row with a non-empty URL always opens the web view; only rows without a URL
                // are routed by KIND.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent =new Intent(getActivity(),WebViewActivity.class);
                    intent.putExtra("name","项目详情");
                    intent.putExtra("webUrl",recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                }else {
                    // KIND values 2, 4, 5 and 11 open the H5 project screen, and any other value
                    // opens the native project screen. Both screens receive the project id under
                    // userid and an empty INFO_ID.
                    if (recycleAdapter.getDataList().get(position).getKIND().equals("2")||recycleAdapter.getDataList().get(position).getKIND().equals("4")||
                            recycleAdapter.getDataList().get(position).getKIND().equals("5")||recycleAdapter.getDataList().get(position).getKIND().equals("11")){
                        Intent intent =new Intent(getActivity(),ProjectH5Activity.class);
                        intent.putExtra("name","租售详情");
                        intent.putExtra("userid",recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID","");
                        startActivity(intent);
                    }else {
                        Intent intent =new Intent(getActivity(),ProjectActivity.class);
                        intent.putExtra("name","租售详情");
                        intent.putExtra("userid",recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID","");
                        startActivity(intent);
                    }
                }
            }
        });
        // The first page is requested as soon as the views are wired.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes sellerAdd(0) replace the rows instead of appending to them.
        // Both spinners shown here are stopped in every callback path of sellerAdd.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    private void sellerAdd(final int type){
        final Map<String, String> params = new HashMap<>();
        params.put("USER_ID", sp.getString("user_id",""));
        params.put("PAGE", mCurrentCounter+"");
        params.put("ADDRESS", ADDRESS);
        params.put("TYPE", TYPE);
        // KIND is fixed at 4 for this list, while ADDRESS and TYPE come from the arguments.
        params.put("KIND", "4");

        // The callbacks capture type: 0 is a refresh that replaces the rows, and 1 is a later page
        // that appends. Every branch finishes the footer with refreshComplete(10), stops the swipe
        // spinner and notifies the wrapper.
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getlist(params),
                new Response<Base2Result<Homelist>>(getActivity(), false, "") {
            @Override
            public void onNext(Base2Result<Homelist> result) {
                super.onNext(result);
                // Only a response code of "0" counts as success. For any other code, desc is shown
                // and a refresh reveals the empty-state view.
                if (result.response.equals("0")){
                    list=result.data;
                    // Each successful response overwrites pages, so the page count reported by the
                    // latest response decides when load-more stops.
                    pages=result.pages;
                    // Only a refresh with no rows shows the empty view; an empty later page
                    // keeps the rows already listed.
                    if (type == 0 && list.size()==0){
                        flVis.setVisibility(View.VISIBLE);
                    }else {
                        flVis.setVisibility(View.GONE);
                    }
                    if (type ==0){
                        // Clearing before adding keeps a refresh from duplicating rows that are
                        // already shown.
                        recycleAdapter.clear();
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }else {
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }else {
                    toastLong(""+result.desc);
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
                // Mirrors the non-zero response branch without its toast. The block is skipped
                // once recyclerview is null, as it is after the injector's reset.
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
     * In initView, name is read back as ADDRESS and type as TYPE; putSerializable stores the int
     * flag as a boxed Integer.
     */
    public static qiyeszxFrament newInstance(int flag, String name, String type) {
        qiyeszxFrament fragment = new qiyeszxFrament();
        Bundle args = new Bundle();
        args.putSerializable("flag", flag);
        args.putSerializable("name", name);
        args.putSerializable("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds each Homelist row into one shared item layout that holds two views: a full-width
     * banner image when getIsBig is "1", or otherwise a 70 dp thumbnail with title and content
     * text.
     */
    public class RecycleAdapter extends ListBaseAdapter<Homelist> {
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
            // The row list is reread on every bind, so it matches whatever the fragment last
            // cleared or added.
            menu=getDataList();
            ImageView zdrbig=holder.getView(R.id.photo);
            RelativeLayout rl2=holder.getView(R.id.rl_2);
            ImageView zdrsmall=holder.getView(R.id.photoitm);
            TextView tilte=holder.getView(R.id.tv_tilte);
            TextView content=holder.getView(R.id.tv_content);

            if (zdrbig!=null){
                ViewGroup.LayoutParams lp = zdrbig.getLayoutParams();
                // Width is the screen width less 15 dp on each side. For example, a 1080 px screen
                // at density 3 gives 1080 - 2 × 45 = 990 px, and getScaleHight1 derives the height
                // from that same width.
                lp.width = (AppUtil.getScreenWidth(mContext)-(AppUtil.dp2px(mContext,15)*2));
                lp.height = AppUtil.getScaleHight1(mContext,AppUtil.getScreenWidth(mContext)-(AppUtil.dp2px(mContext,15)*2));
                zdrbig.setLayoutParams(lp);
            }

            if (zdrsmall!=null){
                // The thumbnail is a fixed 70 dp square, and its image is requested at that same
                // size.
                ViewGroup.LayoutParams lp = zdrsmall.getLayoutParams();
                lp.width = AppUtil.dp2px(mContext,70);
                lp.height = AppUtil.dp2px(mContext,70);
                zdrsmall.setLayoutParams(lp);
            }

            // Item views are recycled, so both views are toggled on every bind. Each image path is
            // appended to a fixed server prefix. Banner rows leave the title and content text
            // unset because their container is hidden.
            if (menu.get(position).getIsBig().equals("1")){
                rl2.setVisibility(View.GONE);
                zdrbig.setVisibility(View.VISIBLE);
                AppUtil.getNetImgToBitmap(mContext,
                        "http://api.media-host.example:8080/"+menu.get(position).getBigLogo(), zdrbig,
                        (AppUtil.getScreenWidth(mContext)-(AppUtil.dp2px(mContext,15)*2)),
                        AppUtil.getScaleHight1(mContext,AppUtil.getScreenWidth(mContext)-(AppUtil.dp2px(mContext,15)*2)));
            }
            else {
                rl2.setVisibility(View.VISIBLE);
                zdrbig.setVisibility(View.GONE);
                AppUtil.getNetImgToBitmap1(mContext,
                        "http://api.media-host.example:8080/"+menu.get(position).getLOGO(), zdrsmall,
                        AppUtil.dp2px(mContext,70),AppUtil.dp2px(mContext,70));
                tilte.setText(menu.get(position).getTITLE());
                content.setText(menu.get(position).getCONTENT());
            }
        }
    }
    /**
     * Created in initData. The click listener reads rows through it, and sellerAdd clears it and
     * adds each page to it.
     */
    RecycleAdapter recycleAdapter;

}
