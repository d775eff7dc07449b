/*
 * Lets the user pick a province and region from a bundled city list shown as an expandable list,
 * and hands the choice back to the launching screen as a result. The previous choice arrives in
 * the adder and adder2 extras; initData loads the asset JSON, expands the group whose name matches
 * adder, and passes both values to the adapter along with this activity as its interadder
 * callback. setdata packs the result and finishes. Location permission is checked first, and once
 * it is held a location lookup fills the second title line.
 */
package com.teldato.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.ProvinceModel;
import com.teldato.tool.AMapLocationTools;
import com.teldato.ui.adater.ExpandableListAdapter;
import com.teldato.util.interadder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址选择
 */
public class AdderxzActivity extends BaseActivity implements interadder {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_tilte2)
    TextView tvTilte2;
    @InjectView(R.id.expand_list)
    ExpandableListView expandList;
    /**
     * Parsed from citydata.json in initData and shared with the adapter built there.
     */
    List<ProvinceModel> provinceList = null;
    ExpandableListAdapter expandableListAdapter;

    private static final int LOCATION_CODE = 1;
    /**
     * Previously chosen province and region, read from the launching intent in initView.
     */
    private String adder = "";
    private String adder2 = "";
    /**
     * Started from initView when permission is already held, or from onRequestPermissionsResult
     * once the user grants it.
     */
    private AMapLocationTools.ReadLocation readLocation = new AMapLocationTools.ReadLocation() {
        @Override
        public void getLoc(String loc) {
            // The place can arrive after the picker has closed.
            if (tvTilte2 == null) return;
            tvTilte2.setText("当前定位：" + loc);

        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activit_adderxzitem;
    }

    @Override
    public void initView() {
        // Both coarse and fine location must be granted; if either is missing, both are requested
        // and the lookup waits for the permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_CODE);
        } else {
            new AMapLocationTools(this).start(readLocation);
        }

        // getExtras() must return a bundle here, so the caller has to launch this screen with
        // extras set.
        adder = getIntent().getExtras().getString("adder");
        adder2 = getIntent().getExtras().getString("adder2");
        tvName.setText("浙江省");
        tvRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_CODE) {
            // Only the first result is checked, which is coarse location because it was listed
            // first in the request.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有定位权限，进行操作
                new AMapLocationTools(this).start(readLocation);
            }
        }
    }


    @Override
    public void initData() {
        InputStreamReader inputReader = null;
        try {
            AssetManager assetManager = getAssets();
            inputReader = new InputStreamReader(assetManager.open("citydata.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder result = new StringBuilder();
            // readLine drops line breaks, so lines are joined with nothing between them; the JSON
            // parse does not need that whitespace.
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            inputReader.close();
            bufReader.close();
            JSONObject jsonObject = new JSONObject(result.toString());
            // The province list is the array under the top-level data key; Gson maps each element
            // onto a ProvinceModel.
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            Gson gson = new Gson();
            Type type = new TypeToken<List<ProvinceModel>>() {
            }.getType();
            provinceList = gson.fromJson(jsonArray.toString(), type);


        } catch (Throwable throwable) {
            // A read or parse failure is only logged, leaving provinceList as it was.
            throwable.printStackTrace();
        }
        //快速展开
        int p = -1;
        // Finds the index of the province whose AREA_NAME equals adder; p stays -1 when adder is
        // empty or unmatched, so no group expands. For example, adder equal to the third
        // province's name gives p = 2.
        if (!TextUtils.isEmpty(adder)) {
            for (int pp = 0; pp < provinceList.size(); pp++) {
                if (adder.equals(provinceList.get(pp).getAREA_NAME())) {
                    p = pp;
                    break;
                }
            }
        }

        // The adapter receives this activity as its interadder callback plus the prior province
        // and region.
        expandableListAdapter = new ExpandableListAdapter(this, provinceList, this, adder, adder2);
        expandList.setAdapter(expandableListAdapter);
        if (p >= 0) {
            //展开item
            expandList.expandGroup(p, true);
        }
        //去掉默认的箭头
        expandList.setGroupIndicator(null);
        // Returning false leaves group clicks to the list's default expand and collapse handling.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // Returning true marks child clicks as consumed, so the list applies no default handling
        // to them.
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return true;
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_right, R.id.tv_tilte2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tilte2:

                break;
            case R.id.tv_right:
                // The right-hand button sends back an empty province and an empty region.
                setdata("", "");
                break;
        }
    }

    @Override
    public void setdata(String province, String region) {
        // The region 全部 goes back as an empty adder2, so the caller gets only the province; any
        // other region is returned as given. For example, setdata("浙江省", "全部") yields adder 浙江省
        // and adder2 "". region must not be null.
        if (region.equals("全部")) {
            Intent intent = new Intent();
            intent.putExtra("adder", province);
            intent.putExtra("adder2", "");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("adder", province);
            intent.putExtra("adder2", region);
            setResult(RESULT_OK, intent);
            finish();

        }

    }
}
