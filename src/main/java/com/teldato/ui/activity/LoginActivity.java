/*
 * Logs a user in with a phone number and an SMS code. A code request first checks the number
 * against a mobile-number pattern, and a successful reply starts a 60-second countdown that
 * disables the request button. Submit requires the agreement box to be ticked, a phone number and
 * a code. On a "0" reply it stores the user id and phone in the "zszcUserInfo" preferences, sets
 * the push alias to the user id and closes the screen. The agreement and privacy links open
 * MaasgedetailActivity with type 3 or 4.
 */
package com.teldato.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseActivity;
import com.teldato.bean.Userinfobean;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.jpush.TagAliasOperatorHelper;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.rled1)
    RelativeLayout rled1;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    TextView btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.cb_agree)
    CheckBox cbAgree;
    @InjectView(R.id.tv_agreement)
    TextView tvAgreement;
    @InjectView(R.id.tv_privacy)
    TextView tv_privacy;
    @InjectView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @InjectView(R.id.comnit)
    Button comnit;

    /**
     * Keeps the data of the last successful login and is assigned only in Login's success branch.
     */
    Userinfobean userinfo;
    private SharedPreferences sp;

    @Override
    public void initView() {
        tvName.setText("登录");
    }

    @Override
    public void initData() {
        // Creates the countdown with a 60,000 ms total and a 1,000 ms tick. It is created here but
        // started only after a code request succeeds.
        time1 = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // The countdown updates the resend button, so it stops with the screen.
        time1.cancel();
        super.onDestroy();
    }

    /**
     * Matches only whole strings of 11 digits: a three-digit prefix from the allowed set, then 8
     * more digits. For example, "13812345678" passes ("138" plus 8 digits), while "15412345678"
     * fails because 15 excludes a third digit of 4, and "1381234567" fails with only 7 digits
     * after the prefix.
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    @Override
    public int intiLayout() {
        return R.layout.activit_login;
    }

    @OnClick({R.id.back, R.id.bt_getAuthCode, R.id.tv_agreement,R.id.comnit, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Checks run in order: agreement box, then non-empty phone, then non-empty code. The
            // phone pattern is not applied here, only when a code is requested.
            case R.id.comnit:
                if (cbAgree.isChecked()) {
                if (!etPhone.getText().toString().equals("")) {
                    if (!fgCode.getText().toString().equals("")) {
                        Login();
                    } else {
                        toastLong("请输入短信验证码");
                    }
                } else {
                    toastLong("请输入手机号");
                }} else {
                    toastLong("请勾选并阅读《用户协议》和《隐私政策》");
                }
                break;
            case R.id.bt_getAuthCode:
                // The pattern check runs before any network call, so no code request is sent for a
                // malformed number.
                if (isChinaPhoneLegal(etPhone.getText().toString())) {
                    code();
                } else {
                    toastLong("请输入正确的手机号码");
                }
                break;
            case R.id.tv_agreement:
                // Both links open the same detail screen; the integer "type" extra (3 for the
                // agreement, 4 for privacy) and the "name" title tell them apart.
                Intent intent = new Intent(this, MaasgedetailActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("name", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                Intent intent2 = new Intent(this, MaasgedetailActivity.class);
                intent2.putExtra("type", 4);
                intent2.putExtra("name", "隐私政策");
                startActivity(intent2);
                break;
        }
    }


    /**
     * The TreeMap keeps keys in sorted order, so CODE comes before PHONE. Appending "" turns each
     * Editable into its String text.
     */
    private void Login() {
        SortedMap<String, String> map = new TreeMap<String, String>();
        map.put("CODE", fgCode.getText() + "");
        map.put("PHONE", etPhone.getText() + "");
        new RxHttp().send(ApiManager.getService().login(map)
                , new Response<BaseResult<Userinfobean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        // "0" is success. Any other code shows desc and leaves the user on the
                        // screen to retry.
                        if (result.response.equals("0")) {
                            userinfo = result.data;
                            //给推送设置别名
                            sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);
                            // Each value is written with its own commit, which saves synchronously
                            // before the next line. That way user_id is stored before the push
                            // alias is set.
                            sp.edit().putString("user_id", result.data.getUSER_ID()).commit();
                            sp.edit().putString("phone", result.data.getPHONE()).commit();
                            // Sets the push alias to the new user id. The preferences are passed
                            // in as well.
                            TagAliasOperatorHelper.getInstance().setAlias(LoginActivity.this,sp, result.data.getUSER_ID());
                            toastLong("登录成功");
                            finish();
                        } else {
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base class handles the error, the stack trace is also printed
                        // for debugging.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    //倒计时
    private TimeCount time1;

    //倒计时函数
    class TimeCount extends CountDownTimer {
        /**
         * Both times are in milliseconds and are passed straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets back its original label, its clickable
            // state, the blue text color and the normal background.
            btGetAuthCode.setText("发送验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(Color.parseColor("#008AFF"));
            btGetAuthCode.setBackgroundResource(R.mipmap.yzcode);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btGetAuthCode.setClickable(false);
            // Integer division drops the fraction. For example, 59,400 ms left shows "59秒", and
            // 900 ms shows "0秒".
            btGetAuthCode.setText((millisUntilFinished / 1000) + "秒");
            btGetAuthCode.setTextColor(Color.parseColor("#999999"));
            btGetAuthCode.setBackgroundResource(R.mipmap.yzcomde);
        }
    }


    /**
     * Requests an SMS code for the entered phone. Either way, the server's desc is shown as a
     * toast, but the countdown starts only on a "0" reply.
     */
    private void code() {
        SortedMap<String, String> map = new TreeMap<String, String>();
        map.put("PHONE", etPhone.getText() + "");
        new RxHttp().send(ApiManager.getService().vcode(map), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                // The countdown needs the button, which is gone once the screen has closed.
                if (btGetAuthCode == null) return;
                if (result.response.equals("0")) {
                    toastLong(result.desc);
                    // Starting the timer disables the button on each tick, which prevents new
                    // requests until onFinish runs.
                    time1.start();
                } else {
                    toastLong(result.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base class handles the error, the stack trace is also printed. The
                // countdown does not start, so the button stays usable.
                super.onError(e);
                e.printStackTrace();
            }
        });
    }
}
