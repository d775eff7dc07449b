package com.teldato.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Screen base: sets the layout from intiLayout(), binds the views, then runs initView() and
 * initData() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The layout must be set before inject so the views exist. initView runs before initData so
     * data code can use the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        ButterKnife.inject(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound by inject.
        ButterKnife.reset(this);
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
