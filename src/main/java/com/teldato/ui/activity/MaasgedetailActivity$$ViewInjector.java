/*
 * Binds the activity's layout views to its fields and wires their clicks, then clears those fields
 * again. inject looks up each required view by id in source and casts it to the field's type. For
 * back and genduo it also installs a listener that forwards the click to target.onViewClicked.
 * reset nulls the same five fields, and the activity's network callbacks check one of them before
 * touching the WebView.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class MaasgedetailActivity$$ViewInjector {
    /**
     * The quoted description names the field and method that need each view, so ButterKnife's
     * error for a missing required view says what asked for it.
     */
    public static void inject(ButterKnife.Finder finder, final MaasgedetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout)view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
        target.genduo = (FrameLayout)view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.iv_genduo = (ImageView) finder.findRequiredView(source, R.id.iv_genduo, "field 'iv_genduo'");
        target.tvContext = (WebView) finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    }

    public static void reset(MaasgedetailActivity target) {
        target.back = null;
        target.tvName = null;
        target.genduo = null;
        target.iv_genduo = null;
        target.tvContext = null;
    }
}
