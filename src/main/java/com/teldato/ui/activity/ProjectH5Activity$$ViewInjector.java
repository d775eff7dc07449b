/*
 * Connects ProjectH5Activity's view fields to its layout, and later lets go of them. inject looks
 * up nine ids in source through the finder, casts each view to its field's type and stores it on
 * the target. The four tappable ones (back, genduo, comnitBTM, comnitBTM2) also get a listener
 * that hands the tapped view to target.onViewClicked, which tells them apart by id. reset sets the
 * same nine fields back to null, and the activity's tvName null checks rely on that to notice a
 * closed screen.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldato.R;

public class ProjectH5Activity$$ViewInjector {
    /**
     * target is final because the anonymous listeners keep it and call it on every tap; view is
     * reused for each field that also gets a listener.
     */
    public static void inject(ButterKnife.Finder finder, final ProjectH5Activity target, Object source) {
        View view;
        // The description text names the field and method bound to this id, and the finder reports
        // it when the id is not found in source.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
        target.genduo = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.iv_genduo = (ImageView) finder.findRequiredView(source, R.id.iv_genduo, "field 'iv_genduo'");
        target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.comnitBTM, "field 'comnitBTM' and method 'onViewClicked'");
        target.comnitBTM = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.tvAtter = (TextView) finder.findRequiredView(source, R.id.tv_atter, "field 'tvAtter'");
        view = finder.findRequiredView(source, R.id.comnitBTM2, "field 'comnitBTM2' and method 'onViewClicked'");
        target.comnitBTM2 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.llbooton = (LinearLayout) finder.findRequiredView(source, R.id.llbooton, "field 'llbooton'");
    }

    /**
     * Any field added to inject must also be cleared here, or a stale view would outlive the
     * screen and get past the activity's tvName null checks.
     */
    public static void reset(ProjectH5Activity target) {
        target.back = null;
        target.tvName = null;
        target.genduo = null;
        target.iv_genduo = null;
        target.webview = null;
        target.comnitBTM = null;
        target.tvAtter = null;
        target.comnitBTM2 = null;
        target.llbooton = null;
    }
}
