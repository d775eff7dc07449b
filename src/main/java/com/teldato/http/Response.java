package com.teldato.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the result of a call; callers override onNext (and onError where needed). Shows a
 * loading dialog while the call runs when asked to, and tells the user when the request failed.
 */
public class Response<T> implements Observer<T> {
    private Context context;
    private boolean showLoading;
    private String text;
    private ProgressDialog dialog;

    /**
     * Uses the default loading text.
     */
    public Response(Context context, boolean showLoading) {
        this(context, showLoading, "加载中");
    }

    public Response(Context context, boolean showLoading, String text) {
        this.context = context;
        this.showLoading = showLoading;
        this.text = text;
    }

    /**
     * onSubscribe runs on the thread that calls subscribe, so the dialog needs that to be the main
     * thread.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(text);
            dialog.show();
        }
    }

    /**
     * Empty default, so overriders need not call super.
     */
    @Override
    public void onNext(T t) {
    }

    /**
     * Only one of onError or onComplete arrives, and both close the dialog.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        closeDialog();
        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        closeDialog();
    }

    /**
     * Nulled after closing, so a second close does nothing.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
