/*
 * Shows one piece of HTML content fetched from the server for an address and type given when the
 * fragment is created. newInstance packs those values into the argument Bundle. initView reads
 * them back, along with the stored user id, and sends a getScience request. The response code then
 * decides whether the WebView or the fallback layout flVis is shown.
 */
package com.teldato.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.bean.Homelist;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class HuanjianlFragment extends BaseFragment {
    @InjectView(R.id.tv_context)
    WebView tvContext;
    @InjectView(R.id.fl_vis)
    LinearLayout flVis;
    private String TYPE;
    private String ADDRESS;
    private SharedPreferences sp;


    public static HuanjianlFragment newInstance(int flag, String ADDRESS,String TYPE) {
        HuanjianlFragment newFragment = new HuanjianlFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        bundle.putSerializable("TYPE", TYPE);
        // ADDRESS is stored under the key "name", and initView reads it back under that same key,
        // so the two keys must change together.
        bundle.putSerializable("name", ADDRESS);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    protected int intiLayout() {
        return R.layout.fragment_huanjian;
    }

    protected void initView() {
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);
        ADDRESS = getArguments().getString("name");
        TYPE = getArguments().getString("TYPE");
        // The request goes out only after ADDRESS, TYPE and sp are set, because getgetScience
        // reads all three.
        getgetScience();
    }

    @Override
    protected void initData() {

    }

    private void getgetScience() {
        Map<String, String> map = new HashMap<>();
        // When no user id has been stored, an empty string is sent as USER_ID.
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("ADDRESS", ADDRESS);
        map.put("TYPE", TYPE);
        new RxHttp<BaseResult<Homelist>>().send(ApiManager.getService().getScience(map),
                new Response<BaseResult<Homelist>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<Homelist> result) {
                        super.onNext(result);
                        // Response code "0" means success; any other code hides the WebView and
                        // shows flVis instead.
                        if (result.response.equals("0")) {
                            flVis.setVisibility(View.GONE);
                            tvContext.setVisibility(View.VISIBLE);
                            final String mimeType = "text/html";
                            final String encoding = "UTF-8";
                            // The CONTENT HTML is prefixed with AppUtil.textHtml and loaded with a
                            // null base URL and no history URL.
                            tvContext.loadDataWithBaseURL(null, AppUtil.textHtml + result.data.getCONTENT(), mimeType, encoding, null);
                        } else {
                            flVis.setVisibility(View.VISIBLE);
                            tvContext.setVisibility(View.GONE);
                        }
                    }

                });
    }

}
