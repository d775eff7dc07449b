/*
 * A fragment that shows a paged list of Homelist rows fetched by sellerAdd and filtered by the
 * "name" and "TYPE" arguments that newInstance stores. initData sets up pull-to-refresh, the
 * LuRecyclerView wrapped around RecycleAdapter, load-more and item clicks, then calls onRefresh to
 * fetch page 0. mCurrentCounter is the page index shared by onRefresh, the load-more listener and
 * the reply callbacks. pages, taken from the last successful reply, bounds load-more. sp is set in
 * initView and read by every request, so it must exist before the first sellerAdd.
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

public class ZdzaosFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Preferences file from which sellerAdd reads user_id for each request.
     */
    private SharedPreferences sp;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Zero-based page index sent as PAGE. onRefresh resets it to 0, load-more increments it, and a
     * failed later page decrements it.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * ADDRESS and TYPE are copied from the arguments in initData and sent with every request.
     */
    private String ADDRESS="";
    private String TYPE="";
    /**
     * Rows of the last successful reply only; it is replaced on each reply, while the adapter
     * keeps the accumulated rows.
     */
    private List<Homelist> list=new ArrayList<>();
    /**
     * Page count reported by the server. Load-more keeps fetching only while it exceeds the
     * incremented counter.
     */
    private int pages;
    /**
     * Holds the row data. mLuRecyclerViewAdapter wraps it and adds the load-more footer.
     */
    RecycleAdapter recycleAdapter;

    @Override
    protected void initView() {
        sp = getActivity().getSharedPreferences(
                "zszcUserInfo",
                Context.MODE_PRIVATE);

    }

    @Override
    protected void initData() {
        // Both values come from the bundle built in newInstance.
        ADDRESS=getArguments().getString("name");
        TYPE=getArguments().getString("TYPE");
        if (swipeRefreshLayout != null) {
            // Moves the spinner's end position 48dp down from the top.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //使用recycleradapter
        recycleAdapter = new RecycleAdapter(getActivity());
        // The list is given the wrapper, not recycleAdapter, so changes must be announced on
        // mLuRecyclerViewAdapter, as the reply callbacks do.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccent2);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // The counter is raised before the check. With pages = 2 and counter 0, it becomes 1 and
        // page 1 is fetched; the next call makes it 2, which is not below 2, so the footer
        // switches to its no-more state.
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
        //点击事件
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with a non-empty URL always opens the web view. Otherwise its KIND picks
                // the native screen.
                if (!TextUtils.isEmpty(recycleAdapter.getDataList().get(position).getURL())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name","项目详情");
                    intent.putExtra("webUrl",recycleAdapter.getDataList().get(position).getURL());
                    startActivity(intent);
                } else {
                    // KIND "2", "4", "5" or "11" opens ProjectH5Activity, and any other KIND opens
                    // ProjectActivity. Both pass PROJECT_ID under the "userid" key and an empty
                    // INFO_ID.
                    if (recycleAdapter.getDataList().get(position).getKIND().equals("2")||recycleAdapter.getDataList().get(position).getKIND().equals("4")||recycleAdapter.getDataList().get(position).getKIND().equals("5")||recycleAdapter.getDataList().get(position).getKIND().equals("11")){//项目
                        Intent intent = new Intent(getActivity(), ProjectH5Activity.class);
                        intent.putExtra("name","项目详情");
                        intent.putExtra("userid",recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID","");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), ProjectActivity.class);
                        intent.putExtra("name","项目详情");
                        intent.putExtra("userid",recycleAdapter.getDataList().get(position).getPROJECT_ID());
                        intent.putExtra("INFO_ID","");
                        startActivity(intent);
                    }

                }
            }
        });
        // Loads the first page as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 and shows both spinners. The type-0 request then replaces the
        // listed rows rather than appending.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    /**
     * type 0 means refresh, so the reply replaces the rows and a failure shows the empty view.
     * Type 1 means a later page, so the reply is appended and a failure rolls back the counter.
     * KIND is always sent as "2".
     */
    private void sellerAdd(final int type) {
        Map<String, String> map = new HashMap<>();
        // A user who has no stored id is sent an empty string.
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("PAGE",mCurrentCounter+"");
        map.put("ADDRESS",ADDRESS);
        map.put("TYPE",TYPE);
        map.put("KIND","2");

        // The Response callback is built with getActivity(), and its onNext and onError bodies run
        // after their super calls.
        new RxHttp<Base2Result<Homelist>>().send(ApiManager.getService().getlist(map),
                new Response<Base2Result<Homelist>>(getActivity(), false, "") {
                    @Override
                    public void onNext(Base2Result<Homelist> listBaseResult) {
                        super.onNext(listBaseResult);
                        // Only a response code of "0" counts as success. Anything else shows desc
                        // as a toast, and a refresh the empty view.
                        if (listBaseResult.response.equals("0")) {
                            list = listBaseResult.data;
                            pages = listBaseResult.pages;
                            // Only a refresh with no rows shows the empty view; an empty later page
                            // keeps the rows already listed.
                            if (type == 0 && list.size() == 0) {
                                flVis.setVisibility(View.VISIBLE);
                            } else {
                                flVis.setVisibility(View.GONE);
                            }
                            // A refresh clears the old rows before adding the new page, while a
                            // later page only appends. Both branches then stop the two spinners
                            // and notify the wrapper so that the footer updates.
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
                            // Appending "" turns a null desc into the text "null" instead of
                            // passing null.
                            toastLong(listBaseResult.desc + "");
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
                        // ViewInjector.reset sets the view fields to null, so the guard skips the
                        // UI work when an error arrives after the views are gone.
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
     * Binds Homelist rows into the activity_zdrzansitem layout. getIsBig chooses between one large
     * image and a thumbnail with title and content.
     */
    public class RecycleAdapter extends ListBaseAdapter<Homelist> {
        /**
         * Reassigned from getDataList on every bind, so it always reads the current rows.
         */
        private List<Homelist> menu=new ArrayList<>();
        private Activity context;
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
            menu=getDataList();
            ImageView photo=holder.getView(R.id.photo);
            RelativeLayout rl2=holder.getView(R.id.rl_2);
            ImageView photoItem=holder.getView(R.id.photoitm);
            TextView tvTitle=holder.getView(R.id.tv_tilte);
            TextView tvContent=holder.getView(R.id.tv_content);
            // The large image spans the screen width minus a 15dp margin on each side. For
            // example, at density 3 a 1080px screen gives 1080 − 45·2 = 990px, and getScaleHight1
            // derives the height from that width.
            if (photo!=null){
                ViewGroup.LayoutParams lp = photo.getLayoutParams();
                lp.width = AppUtil.getScreenWidth(mContext)-AppUtil.dp2px(mContext,15)*2;
                lp.height = AppUtil.getScaleHight1(mContext, AppUtil.getScreenWidth(mContext)-AppUtil.dp2px(mContext,15)*2);
                photo.setLayoutParams(lp);
            }
            // The thumbnail is a fixed 70dp square, which is the same size requested when its
            // image is loaded.
            if (photoItem!=null){
                ViewGroup.LayoutParams lp = photoItem.getLayoutParams();
                lp.width = AppUtil.dp2px(mContext,70);
                lp.height = AppUtil.dp2px(mContext,70);
                photoItem.setLayoutParams(lp);
            }
            // IsBig "1" hides the text block and shows only the large image loaded from BigLogo.
            // Any other value shows the thumbnail from LOGO plus the title and content. Both paths
            // prefix the same server base to the stored path.
            if (menu.get(position).getIsBig().equals("1")){
                rl2.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                AppUtil.getNetImgToBitmap(context,"http://api.example:8080/"+menu.get(position).getBigLogo(),photo,AppUtil.getScreenWidth(context)-AppUtil.dp2px(context,15)*2,AppUtil.getScaleHight1(context, AppUtil.getScreenWidth(context)-AppUtil.dp2px(context,15)*2),false,1);
            }else {
                rl2.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                AppUtil.getNetImgToBitmap1(context,"http://api.example:8080/"+menu.get(position).getLOGO(),photoItem, AppUtil.dp2px(context,70),AppUtil.dp2px(context,70));
                tvTitle.setText(menu.get(position).getTITLE());
                tvContent.setText(menu.get(position).getCONTENT());
            }
        }
    }

    /**
     * Puts flag, name and type into the arguments bundle. initData reads back "name" and "TYPE".
     */
    public static ZdzaosFragment newInstance(int flag,String name,String type) {
        ZdzaosFragment fragment = new ZdzaosFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        bundle.putSerializable("name", name);
        bundle.putSerializable("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int intiLayout() {
        return R.layout.fragment_zdzaos;
    }



}
