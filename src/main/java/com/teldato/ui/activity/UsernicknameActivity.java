/*
 * Edits either the nickname or the email of a profile handed over in the intent, on one shared
 * screen. initView reads the mode flag and the Userinfobean extra, then fills the title, the input
 * and its hint. Tapping commit sends the whole profile with the edited field replaced. On a "0"
 * response it returns RESULT_OK and finishes, so the caller reloads. Empty input is refused with a
 * prompt.
 */
package com.teldato.ui.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import java.util.HashMap;
import java.util.Map;

public class UsernicknameActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.ed_nickname)
    EditText edNickname;
    Userinfobean userinfo;
    /**
     * True edits the nickname and false the email; true is also used when the intent lacks the
     * flag.
     */
    private boolean isModifyName = true;
    private SharedPreferences sp;


    @Override
    public int intiLayout() {
        return R.layout.activit_nikename;
    }

    @Override
    public void initView() {
        isModifyName = getIntent().getBooleanExtra("isModifyName", true);
        // The caller must pass a non-null userinfo extra, because its fields are read right away.
        userinfo = (Userinfobean) getIntent().getExtras().getSerializable("userinfo");
        commit.setVisibility(View.VISIBLE);
        if (isModifyName) {
            tvName.setText("修改昵称");
            edNickname.setText(userinfo.getNICKNAME());
            edNickname.setHint("请输入昵称");
        } else {
            tvName.setText("修改邮箱");
            edNickname.setText(userinfo.getEMAIL());
            edNickname.setHint("请输入邮箱");
        }

    }

    @Override
    public void initData() {
        sp = getSharedPreferences("zszcUserInfo", MODE_PRIVATE);

    }

    /**
     * 更新信息
     */
    private void setinfo(String text) {
        // Every other field is copied from the received userinfo, so the update resends the
        // profile as it was when the screen opened, with only the edited field set to text.
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", userinfo.getUSER_ID());
        map.put("LOGO", userinfo.getLOGO());
        map.put("ALIAS", userinfo.getALIAS());
        map.put("TYPE", userinfo.getTYPE());
        map.put("ADDRESS", userinfo.getADDRESS());
        if (isModifyName) {
            map.put("EMAIL", userinfo.getEMAIL());
            map.put("NICKNAME", text);
        } else {
            map.put("EMAIL", text);
            map.put("NICKNAME", userinfo.getNICKNAME());
        }
        new RxHttp<BaseResult>().send(ApiManager.getService().update(map), new Response<BaseResult>(UsernicknameActivity.this, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                if (baseResult.response.equals("0")) {
                    // On success the server's desc is shown as well, and RESULT_OK tells
                    // UserinfoActivity to fetch the profile again.
                    toastLong(baseResult.desc);
                    UsernicknameActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    toastLong(baseResult.desc);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                String con = edNickname.getText().toString();
                // Both modes require non-empty text and differ only in the prompt shown when it is
                // empty. The text is sent exactly as typed, so input made only of spaces still
                // passes.
                if (isModifyName) {

                    if (!TextUtils.isEmpty(con)) {
                        setinfo(con);
                    } else {
                        toastLong("请输入您的昵称");
                    }
                } else {
                    if (!TextUtils.isEmpty(con)) {
                        setinfo(con);
                    } else {
                        toastLong("请输入您的邮箱");
                    }
                }
                break;
        }
    }
}
