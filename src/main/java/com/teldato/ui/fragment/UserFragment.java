/*
 * Shows the account page. On every resume it reads the stored user id from the "zszcUserInfo"
 * preferences: with no id it shows a logged-out state, otherwise it fetches the profile and fills
 * in nickname, masked phone and avatar. Row clicks go through one handler that opens other screens
 * and sends users without a stored id to LoginActivity for account-only rows. The logout button
 * opens a confirmation dialog that clears the stored id and phone, removes the push alias, redraws
 * the page and broadcasts "pullview". The sp field is assigned only in updateLoginData, so
 * onResume must have run before getinfo, the click handler or the dialog use it.
 */
package com.teldato.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.bean.Userinfobean;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.jpush.TagAliasOperatorHelper;
import com.teldato.ui.activity.GyuserActivity;
import com.teldato.ui.activity.LoginActivity;
import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.MyatterActivity;
import com.teldato.ui.activity.MyliulActivity;
import com.teldato.ui.activity.UserinfoActivity;
import com.teldato.ui.activity.huodonActivty;
import com.teldato.util.RoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

public class UserFragment extends BaseFragment {
    /**
     * These view fields are filled in by the injector before the fragment uses them, and reset
     * nulls them again.
     */
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.userphoto)
    RoundAngleImageView userphoto;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_userphone)
    TextView tvUserphone;
    @InjectView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.imbg1)
    ImageView imbg1;
    @InjectView(R.id.myatter)
    RelativeLayout myatter;
    @InjectView(R.id.tv_yknum)
    TextView tvYknum;
    @InjectView(R.id.imbg2)
    ImageView imbg2;
    @InjectView(R.id.issue_commit)
    RelativeLayout issueCommit;
    @InjectView(R.id.touzi_commit)
    RelativeLayout touziCommit;
    @InjectView(R.id.rl_liujilv)
    RelativeLayout rlLiujilv;
    @InjectView(R.id.mylxikf)
    RelativeLayout mylxikf;
    @InjectView(R.id.mysting)
    RelativeLayout mysting;
    @InjectView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement;
    @InjectView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @InjectView(R.id.comnitBTM)
    Button comnitBTM;
    /**
     * Shared by getinfo, onViewClicked and the logout dialog; reassigned on every call to
     * updateLoginData.
     */
    private SharedPreferences sp;

    @Override
    protected int intiLayout() {
        // The layout must contain every id the injector looks up, because each lookup is required.
        return R.layout.fragment_userinfo;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecking on each resume refreshes the page after returning from login or profile
        // editing.
        updateLoginData();
    }
    private void updateLoginData() {
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);
        // With the default "", a missing key and a key cleared by logout both count as logged out.
        if (!TextUtils.isEmpty(sp.getString("user_id", ""))) {

            comnitBTM.setVisibility(View.VISIBLE);
            // Old name and phone are cleared before the asynchronous request, so values from a
            // previous account do not remain while it is pending.
            tvUsername.setText("");
            tvUserphone.setText("");
            tvUserphone.setVisibility(View.VISIBLE);
            getinfo();
        } else {
            tvUsername.setText("未登录");
            comnitBTM.setVisibility(View.GONE);
            tvUserphone.setText("");
            tvUserphone.setVisibility(View.GONE);
            // Resets the avatar because an earlier Glide load may still show the previous user's
            // picture.
            userphoto.setImageResource(R.mipmap.ct_13);
        }
    }

    /**
     * Holds the profile from the most recent successful response; each success replaces it.
     */
    Userinfobean userinfo;

    private void getinfo() {
        Map<String, String> map = new HashMap<>();
        // The id read at this moment is sent as USER_ID; if logout happens before the reply, the
        // old profile still gets drawn.
        map.put("USER_ID", sp.getString("user_id", ""));
        new RxHttp().send(
                ApiManager.getService().my(map),
                new Response<BaseResult<Userinfobean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        // A response of "0" is treated as success; any other value shows the
                        // server's desc text as a long toast.
                        if (result.response.equals("0")) {
                            userinfo = result.data;
                            // Numbers longer than 8 characters keep the first 3 characters and
                            // everything from index 7 onward. For example, "12345678901" becomes
                            // "123****8901", and a 9-character "123456789" becomes "123****89".
                            if (!TextUtils.isEmpty(userinfo.getPHONE()) && userinfo.getPHONE().length() > 8) {
                                tvUserphone.setText(userinfo.getPHONE().substring(0, 3) + "****" + userinfo.getPHONE().substring(7, userinfo.getPHONE().length()));
                            }else {
                                // Phones of 8 characters or fewer, including empty ones, are shown
                                // unmasked.
                                tvUserphone.setText(""+userinfo.getPHONE());
                            }

                            tvUsername.setText(userinfo.getNICKNAME());
                            // Crops to fill the round view, falls back to the default avatar if
                            // loading fails, and caches both the source and the transformed image
                            // on disk.
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .error(R.mipmap.ct_13)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);


                            // LOGO holds a path that is appended to a fixed server base address.
                            Glide.with(getActivity())
                                    .load("http://api.example:8080/"+userinfo.getLOGO())
                                    .apply(options)
                                    .into(userphoto);
                        } else {
                            toastLong(result.desc);
                        }
                    }
                });

    }

    @OnClick({R.id.rl_userinfo, R.id.myatter, R.id.issue_commit, R.id.touzi_commit, R.id.rl_liujilv, R.id.mylxikf, R.id.mysting, R.id.rl_user_agreement, R.id.rl_privacy, R.id.comnitBTM})
    public void onViewClicked(View view) {
        // Ids without a case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.comnitBTM:
                tologin();
                break;
            case R.id.myatter:
                // Account-only rows check the stored id the same way updateLoginData does and send
                // logged-out users to LoginActivity instead.
                if (sp.getString("user_id", "") == null || sp.getString("user_id", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyatterActivity.class));
                }
                break;
            //联系客服
            case R.id.mylxikf:
                if (sp.getString("user_id", "") == null || sp.getString("user_id", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), huodonActivty.class));

                }
                break;
            //关于我们
            case R.id.mysting:
                // Opens without a login check, like the agreement and privacy rows.
                startActivity(new Intent(getActivity(), GyuserActivity.class));
                break;
            case R.id.rl_liujilv:
                if (sp.getString("user_id", "") == null || sp.getString("user_id", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyliulActivity.class));
                }
                break;
            case R.id.rl_user_agreement:
                // Both document rows open the same activity; only the type extra (3 or 4) and the
                // title extra differ.
                Intent intent = new Intent(getActivity(),MaasgedetailActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("name","用户协议");
                startActivity(intent);
                break;
            case R.id.rl_privacy:
                Intent intent2 = new Intent(getActivity(),MaasgedetailActivity.class);
                intent2.putExtra("type",4);
                intent2.putExtra("name","隐私政策");
                startActivity(intent2);
                break;
            case R.id.rl_userinfo:
                if (sp.getString("user_id", "") == null || sp.getString("user_id", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserinfoActivity.class));
                }
                break;
        }
    }

    /**
     * Despite the name, this asks the user to confirm logging out. The button that calls it is
     * visible only while a user id is stored.
     */
    public void tologin() {

        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_call, null);
        TextView commit = view.findViewById(R.id.commit);
        TextView message = view.findViewById(R.id.tv_message);
        TextView cancel = view.findViewById(R.id.qchu);
        message.setText("                 是否确认退出登录                  ");

        // The dialog closes only through its two buttons, not by tapping outside.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();

                // Clearing user_id is what makes updateLoginData and the click guards treat the
                // user as logged out. commit writes synchronously, so the following
                // updateLoginData call reads the cleared value.
                sp.edit().putString("user_id", "").commit();
                sp.edit().putString("phone", "").commit();
                // The alias removal receives the same preferences object, after the id and phone
                // have been cleared.
                TagAliasOperatorHelper.getInstance().delAlias(getActivity(), sp);

                // Redraws at once because the fragment is not paused while the dialog is shown, so
                // onResume will not refresh it.
                updateLoginData();
                // Sends an intent with the "pullview" action so other receivers registered for it
                // can react to the logout.
                getActivity().sendBroadcast(new Intent("pullview"));
            }
        });
    }

}
