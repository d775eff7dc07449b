/*
 * Binds the views of a ProjectActivity to its fields and wires up their clicks. inject looks up
 * each id in source through the ButterKnife Finder, casts the view to the field's type and stores
 * it on target. Four views (back, genduo, comnitBTM, comnitBTM2) also get a click listener that
 * hands the clicked view to target.onViewClicked. reset nulls all nineteen fields that inject
 * sets, and the activity's tvName == null checks depend on that to notice that its views are no
 * longer bound.
 */
package com.teldato.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.teldato.R;

public class ProjectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectActivity target, Object source) {
    // Holds a looked-up view that must be both stored in a field and given a listener, so the id
    // is looked up only once.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // All four listeners pass only the clicked view, so onViewClicked has to switch on
    // view.getId() to tell back, genduo, comnitBTM and comnitBTM2 apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cast must match the view class declared in the layout, or inject throws
    // ClassCastException here.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
    target.genduo = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.iv_genduo = (ImageView) finder.findRequiredView(source, R.id.iv_genduo, "field 'iv_genduo'");
    target.convenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.tvBaojiatilte = (TextView) finder.findRequiredView(source, R.id.tv_baojiatilte, "field 'tvBaojiatilte'");
    target.tv_context_title = (TextView) finder.findRequiredView(source, R.id.tv_context_title, "field 'tv_context_title'");
    target.tvContext = (TextView) finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.llSite1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_site1, "field 'llSite1'");
    target.tvProjectadder = (TextView) finder.findRequiredView(source, R.id.tv_projectadder, "field 'tvProjectadder'");
    target.tvBaojiaprice = (TextView) finder.findRequiredView(source, R.id.tv_baojiaprice, "field 'tvBaojiaprice'");
    target.llSite2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_site2, "field 'llSite2'");
    target.tvProjectadder2 = (TextView) finder.findRequiredView(source, R.id.tv_projectadder2, "field 'tvProjectadder2'");
    target.tvBaojiaprice2 = (TextView) finder.findRequiredView(source, R.id.tv_baojiaprice2, "field 'tvBaojiaprice2'");
    view = finder.findRequiredView(source, R.id.comnitBTM, "field 'comnitBTM' and method 'onViewClicked'");
    target.comnitBTM = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // comnitline is stored as a plain View, so it needs no cast and only its visibility is changed
    // later.
    target.comnitline = finder.findRequiredView(source, R.id.comnitline, "field 'comnitline'");
    view = finder.findRequiredView(source, R.id.comnitBTM2, "field 'comnitBTM2' and method 'onViewClicked'");
    target.comnitBTM2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvAtter = (TextView) finder.findRequiredView(source, R.id.tv_atter, "field 'tvAtter'");
    target.llbooton = (LinearLayout) finder.findRequiredView(source, R.id.llbooton, "field 'llbooton'");
  }

  /**
   * After this, any code that reads these fields sees null, so late callbacks must check a field
   * before they touch the views.
   */
  public static void reset(ProjectActivity target) {
    target.back = null;
    target.tvName = null;
    target.genduo = null;
    target.iv_genduo = null;
    target.convenientBanner = null;
    target.tvBaojiatilte = null;
    target.tv_context_title = null;
    target.tvContext = null;
    target.llSite1 = null;
    target.tvProjectadder = null;
    target.tvBaojiaprice = null;
    target.llSite2 = null;
    target.tvProjectadder2 = null;
    target.tvBaojiaprice2 = null;
    target.comnitBTM = null;
    target.comnitline = null;
    target.comnitBTM2 = null;
    target.tvAtter = null;
    target.llbooton = null;
  }
}
