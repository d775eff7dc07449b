/*
 * A fragment form that collects a request description, a contact name and a contact phone, then
 * posts them with the logged-in user's id. onCreateView binds the views after the base class
 * builds the view, and onDestroyView unbinds them; the server callback checks for that before
 * touching the form. onViewClicked validates the fields in a fixed order and only then calls
 * addProject, which clears the form when the server answers "0". A separate address picker is
 * opened for a result under request code 101, and its answer is kept in adder2 and handed back the
 * next time the picker opens.
 */
package com.teldato.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.teldato.R;
import com.teldato.base.BaseFragment;
import com.teldato.bean.Typesbean;
import com.teldato.http.ApiManager;
import com.teldato.http.BaseListResult;
import com.teldato.http.BaseResult;
import com.teldato.http.Response;
import com.teldato.http.RxHttp;
import com.teldato.tool.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueyixActivity extends BaseFragment{
    @InjectView(R.id.et_context)
    EditText etContext;
    @InjectView(R.id.tv_lxirne)
    EditText tvLxirne;
    @InjectView(R.id.tv_userphone)
    EditText tvUserphone;
    @InjectView(R.id.comnitBTM2)
    LinearLayout comnitBTM2;
    @InjectView(R.id.scrollView)
    LinearLayout scrollView;

    ArrayList<String> listdata = new ArrayList<String>();
    List<Typesbean> list2 = new ArrayList<Typesbean>();
    /**
     * Set in initView and read by addProject for the stored user id, so addProject must not run
     * before initView.
     */
    private SharedPreferences sp;

    @Override
    public void initView() {
        // Same private preferences file that LoginActivity writes "user_id" into after a
        // successful login.
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);
        // Tapping the form's background container closes the soft keyboard.
        scrollView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus is null when no view has focus, and hideSoftInputFromWindow
                // needs a non-null window token, so both are checked before hiding.
                if (manager.isActive() && getActivity().getCurrentFocus() != null) {
                    if (getActivity().getCurrentFocus().getWindowToken() != null) {
                        manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_issueyix;
    }

    /**
     * For comnitBTM2, the checks run in order: description, then contact name, then phone. The
     * first one that fails shows its toast and stops, and addProject runs only when all three
     * pass.
     */
    @OnClick({R.id.comnitBTM2, R.id.tv_adder, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comnitBTM2:
                // Only an exactly empty string fails here. For example, a description of two
                // spaces is not equal to "" and passes.
                if (!etContext.getText().toString().equals("")) {
                    if (!tvLxirne.getText().toString().equals("")) {
                        // The phone is checked with AppUtil's format rule, not just for being
                        // non-empty, so "123" fails and shows the phone toast.
                        if (AppUtil.isChinaPhoneLegal(tvUserphone.getText().toString())) {
                            addProject();
                        } else {
                            toastLong("请输入正确联系人电话");
                        }
                    } else {

                        toastLong("请输入联系人");
                    }
                } else {
                    toastLong("请输入需求简介");
                }
                break;
            case R.id.tv_adder:
                // adder2 is null until the picker has returned a value once. Request code 101 must
                // match the case in onActivityResult.
                Intent intent = new Intent(getActivity(), AdderxzActivity.class);
                intent.putExtra("adder2", adder2);
                startActivityForResult(intent, 101);
                break;

        }
    }


    /**
     * USER_ID falls back to "" when nothing has been stored under "user_id". The three text fields
     * are sent exactly as typed, without trimming.
     */
    private void addProject() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("CONTENT", etContext.getText().toString());
        map.put("USERNAME", tvLxirne.getText().toString());
        map.put("PHONE", tvUserphone.getText().toString());
        new RxHttp().send(ApiManager.getService().add(map),
                new Response<BaseResult>(getActivity(), true) {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // The reply can arrive after onDestroyView has reset the bound fields, and
                        // then the form can no longer be cleared or updated.
                        if (etContext == null) return;
                        // "0" is treated as success and empties all three inputs. Any other code
                        // shows the server's desc text and keeps the typed values.
                        if (result.response.equals("0")) {
                            toastLong("提交成功");
                            etContext.setText("");
                            tvLxirne.setText("");
                            tvUserphone.setText("");
                        } else {
                            toastLong(result.desc);
                        }
                    }
                });

    }

    private void gettype() {
        HashMap<String, String> map = new HashMap<>();

        new RxHttp().send(ApiManager.getService().getTypes(map)
                , new Response<BaseListResult<Typesbean>>(getActivity(), true) {
                    @Override
                    public void onNext(BaseListResult<Typesbean> result) {
                        super.onNext(result);
                        if (result.response.equals("0")) {
                            list2 = result.list;

                            for (int i = 0; i < list2.size(); i++) {
                                listdata.add(list2.get(i).getTIP());
                            }

                        } else {
                            toastLong(result.desc);
                        }
                    }
                });
    }
    /**
     * Holds the last address string returned by the picker and is passed back to it as the
     * "adder2" extra.
     */
    String adder2;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // resultCode is not checked, so any result intent that carries extras replaces
                // adder2. A null intent leaves the previous value in place.
                if (data != null){
                    adder2=  data.getExtras().getString("adder2");
            }

                break;
        }
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static IssueyixActivity newInstance() {
        IssueyixActivity fragment = new IssueyixActivity();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject fills the annotated fields from the view the base class returns.
        // Before this line every bound field is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment keeps no references to destroyed views. This is
        // why the server callback checks etContext for null.
        ButterKnife.reset(this);
    }

}
