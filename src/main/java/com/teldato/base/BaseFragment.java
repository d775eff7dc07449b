/*
 * Gives fragments the same setup order as the activity base. The layout from intiLayout() is
 * inflated and its views are bound with ButterKnife, then initView() and initData() run before the
 * view is returned.
 */
package com.teldato.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates intiLayout(), binds the views, then runs initView() and initData().
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(intiLayout(), container, false);
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract int intiLayout();

    protected abstract void initView();

    protected abstract void initData();

    public void toastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }
}
