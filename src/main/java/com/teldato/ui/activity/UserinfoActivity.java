/*
 * Shows and edits the signed-in user's profile. It loads the profile for the user id saved in
 * SharedPreferences, fills the text views and avatar, and sends changes back through one update
 * call. Nickname and email are edited in UsernicknameActivity and reloaded when it returns OK.
 * Type and address are picked in pickers here, and a new avatar is picked, cropped, uploaded, and
 * its returned path saved. Every update goes through setinfo, which rebuilds the whole profile
 * from the shown values plus one new value, chosen by whichever isUpdate flag the caller set just
 * before. The address picker reads three parallel lists that getCitys loads from a bundled JSON
 * asset.
 */
package com.teldato.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.Userinfobean;
import com.teldato.bean.address.CityDetail;
import com.teldato.bean.address.CityModel;
import com.teldato.bean.address.DistrictModel;
import com.teldato.bean.address.ProvinceModel;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;
import com.teldato.util.RoundAngleImageView;
import com.teldato.util.Weew.PopupUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserinfoActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.im_photo)
    RoundAngleImageView imPhoto;
    @InjectView(R.id.imback)
    ImageView imback;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_user_email)
    TextView tv_user_email;
    @InjectView(R.id.tv_user_type)
    TextView tv_user_type;
    @InjectView(R.id.tv_user_addr)
    TextView tv_user_addr;
    /**
     * Last profile loaded by getinfo; null until the first successful load, and passed to
     * UsernicknameActivity as the source of its current values.
     */
    Userinfobean userinfo;
    private SharedPreferences sp;
    /**
     * Local path of the image picked for the avatar; it is the cropped file when cropping took
     * place.
     */
    String temppath;

    /**
     * Each flag marks which field the pending setinfo call fills with its text argument. Each
     * caller sets one flag right before calling, and all three are cleared when the response or
     * error arrives.
     */
    private boolean isUpdateLogo, isUpdateType, isUpdateArea;
    /**
     * LOGO is the stored logo path from the profile, replaced after a successful logo update; every
     * update sends it back.
     */
    private String LOGO = "",TYPE = "企业";
    /**
     * Options shown by the type picker, filled from TYPES in initData; the stored TYPE is matched
     * against this list to preselect a row.
     */
    private ArrayList<String> TYPEString = new ArrayList<>();
    private String[] TYPES = {"企业", "政府", "其他"};
    @Override
    public int intiLayout() {
        return R.layout.activit_userinfo;
    }

    @Override
    public void initView() {
        tvName.setText("个人资料");

    }

    @Override
    public void initData() {

        // Profile requests are keyed by the user_id kept in this preferences file. With no stored
        // id nothing is loaded and userinfo stays null, so setinfo later sends nothing.
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
        if (!TextUtils.isEmpty(sp.getString("user_id", ""))) {
            getinfo();
        }
        // The type list and the area lists are filled here whether or not a profile gets loaded.
        TYPEString.addAll(Arrays.asList(TYPES));
        getCitys();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取个人信息
     */
    private void getinfo() {
        // Fetches the profile. On a response code of "0" it copies the profile into userinfo,
        // LOGO, TYPE and the views; any other code shows the server's desc text.
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().my(map), new Response<BaseResult<Userinfobean>>(this, true) {
            @Override
            public void onNext(BaseResult<Userinfobean> userinfobeanBaseResult) {
                super.onNext(userinfobeanBaseResult);
                // tvUsername is null after the views are reset, so a reply arriving then is
                // dropped before any view is touched.
                if (tvUsername == null) return;
                if (userinfobeanBaseResult.response.equals("0")) {
                    userinfo = userinfobeanBaseResult.data;
                    // LOGO keeps the stored relative path, and later updates send it back
                    // unchanged unless a new avatar is uploaded.
                    LOGO = userinfo.getLOGO();
                    tvUsername.setText(userinfo.getNICKNAME());
                    tvPhone.setText("" + userinfo.getPHONE());
                    // Concatenating with "" turns the field into a String for both TYPE and the
                    // view.
                    TYPE=userinfo.getTYPE()+"";
                    tv_user_type.setText(TYPE);
                    tv_user_email.setText(userinfo.getEMAIL());
                    tv_user_addr.setText("" + userinfo.getADDRESS());

                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ct_13)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The avatar URL is the server base with the stored path appended, so a LOGO
                    // of a/b.png loads base/a/b.png. On a load error ct_13 is shown, and images
                    // are cached on disk.
                    Glide.with(UserinfoActivity.this).load("http://api.userhub.example:8080/" + userinfo.getLOGO()).apply(options)
                            .into(imPhoto);



                } else {
                    toastLong(userinfobeanBaseResult.desc);
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.im_photo, R.id.tv_username, R.id.tv_user_email, R.id.tv_user_type, R.id.tv_user_addr,R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_photo:
                // Runtime permissions only apply from API 23; on older devices the gallery opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //提示用户开户权限
                    int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
                        //未授权的权限数量不为0，开始授权
                        //第二个参数是需要申请的权限,是一个数组,第三个参数是请求码
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        // If either permission is missing, both are requested with code 100 and
                        // this tap does not open the gallery; opening it takes another tap once
                        // both are granted.
                        return;
                    }
                }
                // Opens the picker for one image, cropped to a 200 by 200 square and compressed.
                // The result returns to onActivityResult with request code 101.
                PictureSelector.create(UserinfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 只选图片
                        .enableCrop(true)// 是否裁剪 true or false
                        .cropWH(200, 200)// 裁剪宽高
                        .withAspectRatio(1, 1)//裁剪比例
                        .compress(true)// 是否压缩 true or false
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .forResult(101);//结果回调onActivityResult code

                        break;
            case R.id.tv_username:
                Intent intent1 = new Intent(this, UsernicknameActivity.class);
                // Nickname and email open the same screen, and isModifyName picks which field it
                // edits. Request codes 1000 and 1001 both reload the profile on return.
                intent1.putExtra("isModifyName", true);
                intent1.putExtra("userinfo", userinfo);
                startActivityForResult(intent1, 1000);
               break;
            case R.id.tv_user_email:
                Intent intent = new Intent(this, UsernicknameActivity.class);
                intent.putExtra("isModifyName", false);
                intent.putExtra("userinfo", userinfo);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_user_type:
                // The type picker starts on the current TYPE's row, or on the first row if TYPE is
                // not in the list.
                PopupUtils.showAddressDialog(this, TYPEString, "类型", getTYPEPos(TYPE), new PopupUtils.onSelectFinishListener() {
                    @Override
                    public void onSelectFinish(String text) {
                        // An empty or unchanged choice sends nothing. Otherwise isUpdateType must
                        // be set before setinfo runs so that the text goes into TYPE.
                        if(TextUtils.isEmpty(text)||text.equals(TYPE))return;
                        isUpdateType=true;
                        setinfo(text);
                    }
                });
                break;
            case R.id.tv_user_addr:
                // The picker is rebuilt on every tap. The confirm button's returnData delivers the
                // selected indexes to this listener.
                optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        isUpdateArea=true;
                        // The address is the three names joined with no separator. For example,
                        // indexes 1, 0, 2 give provincesList[1] + cityslist[1][0] +
                        // districtslist[1][0][2].
                        setinfo(provincesList.get(options1) + cityslist.get(options1).get(options2) + districtslist.get(options1).get(options2).get(options3));
                    }
                })
                        .setLayoutRes(R.layout.priceject_weelw_3, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // The custom layout supplies its own buttons, so they are wired
                                // here: cancel only dismisses, and confirm reports the selection
                                // and then dismisses.
                                TextView tvText = v.findViewById(R.id.tvText);
                                tvText.setText("选择地区");
                                TextView tvText_cancel = v.findViewById(R.id.tvText_cancel);
                                tvText_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionsPickerView.dismiss();
                                    }
                                });
                                TextView tvText_confirm = v.findViewById(R.id.tvText_confirm);
                                tvText_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionsPickerView.returnData();
                                        optionsPickerView.dismiss();
                                    }
                                });

                            }
                        }).build();
                // The three lists are parallel: cityslist is indexed by province, and
                // districtslist by province and then city, as getCitys builds them.
                optionsPickerView.setPicker(provincesList, cityslist, districtslist);
                optionsPickerView.show();

                break;
        }
    }

    /**
     * 类型在列表中的位置
     */
    private int getTYPEPos(String  text) {
        // Linear search for text. A value not in the list falls back to index 0, so an unknown
        // type preselects 企业.
        for (int i = 0; i < TYPEString.size(); i++) {
            if(TYPEString.get(i).equals(text)){
                return i;
            }
        }
        return 0;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is read because the picker runs in single mode. The
                    // cropped path is used when the image was cut.
                    if (mSelectList.get(0).isCut()) {
                        temppath = mSelectList.get(0).getCutPath();
                    } else {
                        temppath = mSelectList.get(0).getPath();
                    }

                   Sethead(temppath);
                    break;
                // The nickname/email screen has already saved the change on the server, so the
                // profile is simply fetched again.
                case 1000:
                case 1001:
                    getinfo();
                    break;
            }
        }
    }
    /**
     * 更新信息
     */
    private void setinfo( String text) {
        // The update rewrites every field, so nothing is sent until the profile has loaded.
        if (userinfo == null) {
            isUpdateLogo = isUpdateType = isUpdateArea = false;
            return;
        }
        // Fields other than the one being changed come from the views, LOGO, TYPE and userinfo, so
        // the request carries the full profile. For example, with isUpdateType set and text 政府,
        // TYPE is sent as 政府 and the other fields keep their current values.
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("NICKNAME",tvUsername.getText().toString());
        map.put("EMAIL",tv_user_email.getText().toString());
        map.put("ALIAS",userinfo.getALIAS());
        if(isUpdateLogo){
            map.put("LOGO",text);
        }else {
            map.put("LOGO", LOGO);
        }
        if(isUpdateType){
            map.put("TYPE",text);
        }else {
           map.put("TYPE",TYPE);
        }
        if(isUpdateArea){
            map.put("ADDRESS",text);
        }else {
           map.put("ADDRESS",tv_user_addr.getText().toString());
        }

        new RxHttp<BaseResult>().send(ApiManager.getService().update(map), new Response<BaseResult>(UserinfoActivity.this, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                if (tvUsername == null) return;
                // On success only the changed field's view and stored value are updated, which is
                // why the flags must still hold their values at this point.
                if (baseResult.response.equals("0")) {
                    if(isUpdateType){
                        TYPE=text;
                        tv_user_type.setText(TYPE);
                    }
                    if(isUpdateLogo){
                        LOGO=text;
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.ct_13)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(UserinfoActivity.this).load("http://api.userhub.example:8080/" + LOGO).apply(options)
                                .into(imPhoto);
                    }
                    if(isUpdateArea){
                        tv_user_addr.setText(text);
                    }
                } else {
                    toastLong(baseResult.desc);
                }
                // The flags are cleared after either outcome so the next setinfo starts with none
                // set; onError does the same when the request fails.
                if(isUpdateType){isUpdateType=false;}
                if(isUpdateLogo){isUpdateLogo=false;}
                if(isUpdateArea){isUpdateArea=false;}
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(isUpdateType){isUpdateType=false;}
                if(isUpdateLogo){isUpdateLogo=false;}
                if(isUpdateArea){isUpdateArea=false;}
            }
        });
    }
    /**
     * 头像设置
     */
    private void Sethead(String cutPath) {
        // Uploads the image as one multipart part. On success, setinfo saves the returned path as
        // the new LOGO.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // The key appends a quoted filename built from the current millisecond time to the field
        // name PIC, for example a filename of 123.png.
        requestBodyMap.put("PIC\";filename=\"" + System.currentTimeMillis() + ".png", getImageRequestBody(cutPath));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().upload(requestBodyMap), new Response<BaseResult<String>>(this, true) {
            @Override
            public void onNext(BaseResult<String> baseResult) {
                super.onNext(baseResult);
                if (tvUsername == null) return;
                if (baseResult.response.equals("0")) {
                    // isUpdateLogo is set only after the upload succeeds, so setinfo puts the
                    // returned path into LOGO.
                    isUpdateLogo=true;
                    setinfo(baseResult.data);
                } else {
                    toastLong(baseResult.desc);
                }
            }
        });
    }
    public static RequestBody getTextRequestBody(String param) {
        // Wraps a string as a text/plain request body.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    public static RequestBody getImageRequestBody(String path) {
        // The body streams the file at path and is labelled image/png.
        return RequestBody.create(MediaType.parse("image/png"), new File(path));
    }
   //----------------------------------选择地区-------------------------
    private OptionsPickerView<String> optionsPickerView;
    /**
     * Province names; index i here matches index i of cityslist and districtslist.
     */
    private ArrayList<String> provincesList = new ArrayList<>();
    private ArrayList<List<String>> cityslist = new ArrayList<>();
    private ArrayList<List<List<String>>> districtslist = new ArrayList<>();

    /**
     * Reads AreaCodeList.json from assets and parses it with Gson into CityDetail. It then
     * flattens the province, city and district labels into the three picker lists.
     */
    private void getCitys() {
        String json = "";
        try {
            json = AppUtil.streamToString(getAssets().open("AreaCodeList.json"));
            CityDetail mCityTL = new Gson().fromJson(json, CityDetail.class);
            if (mCityTL != null) {
                List<ProvinceModel> provinceList = mCityTL.getCity();
                //省份
                for (int i = 0; i < provinceList.size(); i++) {
                    provincesList.add(provinceList.get(i).getLabel());
                    List<CityModel> cityList = provinceList.get(i).getCityList();
                    // Each province gets its own city and district lists so the indexes stay
                    // aligned: districts.get(j) holds the districts of citys.get(j).
                    ArrayList<String> citys = new ArrayList<>();
                    ArrayList<List<String>> districts = new ArrayList<>();
                    //城市
                    for (int j = 0; j < cityList.size(); j++) {
                        citys.add(cityList.get(j).getLabel());
                        List<DistrictModel> districtModels = cityList.get(j).getDistrictList();
                        //区县
                        ArrayList<String> districtDatas = new ArrayList<>();
                        for (int k = 0; k < districtModels.size(); k++) {
                            districtDatas.add(districtModels.get(k).getLabel());
                        }
                        districts.add(districtDatas);
                    }
                    districtslist.add(districts);
                    cityslist.add(citys);
                }

            }
        } catch (Exception e) {
            // A read or parse failure is only printed. The lists keep whatever was added before
            // it, and the address picker shows just that.
            e.printStackTrace();
        }
    }

}
