/*
 * Fragment form for sending a project brief with a contact name and phone number. Views are
 * injected in onCreateView and cleared in onDestroyView; initView opens the stored user prefs and
 * makes a tap on the container hide the keyboard. The submit button checks the three inputs in
 * order, stopping with a toast at the first failure, and then addProject posts them with the
 * stored user id and empties the form on success. gettype loads type tips from the server into
 * listdata.
 */
package com.teldato.ui.activity;

import android.content.Context;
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

public class IssueprojectActivity extends BaseFragment {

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
    /**
     * Opened in initView, so addProject relies on initView having run first.
     */
    private SharedPreferences sp;
    /**
     * Tip strings that gettype appends to without clearing, so each repeated load adds its tips
     * again.
     */
    ArrayList<String> listdata = new ArrayList<String>();
    List<Typesbean> list2 = new ArrayList<>();


    /**
     * The arguments bundle is empty; it exists only so setArguments has been called.
     */
    public static IssueprojectActivity newInstance() {
        IssueprojectActivity fragment = new IssueprojectActivity();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection targets whatever view the base class returns, so it has to follow that call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_issueproject;
    }

    @Override
    public void initView() {
        sp = getActivity().getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE);
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard only when some view holds focus and has a window token, since
                // hideSoftInputFromWindow needs that token.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {}

    @OnClick({R.id.comnitBTM2, R.id.tv_type})
    public void onViewClicked(View view) {
        // Only the submit button has a case; a tv_type click matches none and does nothing.
        switch (view.getId()) {
            case R.id.comnitBTM2:
                // Checks run brief, then contact, then phone; the first failure shows its toast
                // and returns, so an empty brief stops before the phone is ever checked.
                if (etContext.getText().toString().equals("")) {
                    toastLong("请输入项目简介");
                    return;
                }
                if (tvLxirne.getText().toString().equals("")) {
                    toastLong("请输入联系人");
                    return;
                }
                // The phone rule is AppUtil.isChinaPhoneLegal applied to the raw text, with no
                // trimming first.
                if (!AppUtil.isChinaPhoneLegal(tvUserphone.getText().toString())) {
                    toastLong("请输入正确联系人电话");
                    return;
                }

                addProject();
                break;

        }
    }


    private void addProject() {
        Map<String, String> map = new HashMap<String, String>();
        // A user id missing from the prefs is sent as an empty string.
        map.put("USER_ID", sp.getString("user_id", ""));
        map.put("CONTENT", etContext.getText().toString());
        map.put("USERNAME", tvLxirne.getText().toString());
        map.put("PHONE", tvUserphone.getText().toString());
        new RxHttp<BaseResult>().send(ApiManager.getService().addProject(map),
                new Response<BaseResult>(getActivity(), true) {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // If the view was destroyed before the reply, reset has nulled etContext
                        // and the whole reply is dropped, toast included.
                        if (etContext == null) return;
                        // On code 0 all three inputs are emptied; otherwise desc is shown and the
                        // inputs are kept for another try.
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
        HashMap<String, String> map = new HashMap<String, String>();

        new RxHttp<BaseListResult<Typesbean>>().send(ApiManager.getService().getTypes(map),
                new Response<BaseListResult<Typesbean>>(getActivity(), true) {
                    @Override
                    public void onNext(BaseListResult<Typesbean> result) {
                        super.onNext(result);
                        if (result.response.equals("0")) {
                            // list2 is replaced by the server's list while listdata keeps growing,
                            // so after two loads listdata holds both sets of tips.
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
}
