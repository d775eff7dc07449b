/*
 * Binds the home screen's views from a layout to the fields of a HomeFragment and clears them
 * again, using ButterKnife's Finder. inject looks up each view by id, casts it to the field's type
 * and assigns it. For seven of the views it also installs a click listener that forwards to
 * target.onViewClicked. reset sets every field inject filled back to null. HomeFragment calls
 * inject after its view is created and reset when that view is destroyed; its network callbacks
 * test these fields for null.
 */
package com.teldato.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.teldato.R;
import com.teldato.tool.RoundRectImageView;
import com.teldato.util.AutoHorizontalScrollTextView;
import com.teldato.util.Ipd_Mylistview;
import com.teldato.util.MyScrollView;
import com.teldato.util.SwipeRefreshLayoutCompat;

public class HomeFragment$$ViewInjector {
  /**
   * Each lookup follows the same pattern. findRequiredView resolves the id against source, and
   * ButterKnife fails with an error naming the field when the id is absent. The cast then fails if
   * the layout declares an incompatible widget type. The local view is reused for every lookup, so
   * each listener captures only the final target, not the view.
   */
  public static void inject(ButterKnife.Finder finder, final com.teldato.ui.fragment.HomeFragment target, Object source) {
    View view;
    // The quoted text is only the description ButterKnife puts in its error when the view is
    // missing. It has no effect on binding.
    view = finder.findRequiredView(source, R.id.dingw, "field 'dingw' and method 'onViewClicked'");
    target.dingw = (FrameLayout) view;
    // The listener passes the clicked view itself to onViewClicked, which tells the controls apart
    // by view.getId(). Every forwarding listener here is identical for that reason.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.genduo, "field 'genduo' and method 'onViewClicked'");
    target.genduo = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No cast here, because the field is declared as a plain View and any widget with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.view_banner, "field 'view_banner'");
    target.view_banner = view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.Im_icon, "field 'ImIcon'");
    target.ImIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = (AutoHorizontalScrollTextView) view;
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage'");
    target.rlMessage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_adder, "field 'tvAdder'");
    target.tvAdder = (TextView) view;
    // This id is bound with a click listener like the others. What the click does depends only on
    // onViewClicked's switch.
    view = finder.findRequiredView(source, R.id.rl_zhongdian, "field 'rlZhongdian' and method 'onViewClicked'");
    target.rlZhongdian = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_msg_intro, "field 'llMsgIntro'");
    target.llMsgIntro = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_msg_intro, "field 'rlMsgIntro' and method 'onViewClicked'");
    target.rlMsgIntro = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_msg_intro, "field 'tvMsgIntro'");
    target.tvMsgIntro = (TextView) view;
    view = finder.findRequiredView(source, R.id.imbg3, "field 'imbg3'");
    target.imbg3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_msg_loc_intro, "field 'llMsgLocIntro'");
    target.llMsgLocIntro = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_msg_loc_intro1, "field 'ivMsgLocIntro1'");
    target.ivMsgLocIntro1 = (RoundRectImageView) view;
    view = finder.findRequiredView(source, R.id.iv_msg_loc_intro2, "field 'ivMsgLocIntro2'");
    target.ivMsgLocIntro2 = (RoundRectImageView) view;
    view = finder.findRequiredView(source, R.id.lv_msg_intro, "field 'lvMsgIntro'");
    target.lvMsgIntro = (Ipd_Mylistview) view;
    view = finder.findRequiredView(source, R.id.ll_myorder, "field 'llMyorder' and method 'onViewClicked'");
    target.llMyorder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_daiorder, "field 'llDaiorder' and method 'onViewClicked'");
    target.llDaiorder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yknum, "field 'tvYknum'");
    target.tvYknum = (TextView) view;
    view = finder.findRequiredView(source, R.id.imbg2, "field 'imbg2'");
    target.imbg2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.myyyhangka, "field 'myyyhangka' and method 'onViewClicked'");
    target.myyyhangka = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_zaos, "field 'lvZaos'");
    target.lvZaos = (Ipd_Mylistview) view;
    view = finder.findRequiredView(source, R.id.lv_zdzaos, "field 'lvZdzaos'");
    target.lvZdzaos = (Ipd_Mylistview) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (MyScrollView) view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayoutCompat) view;
    view = finder.findRequiredView(source, R.id.lv_home_bottom, "field 'lv_home_bottom'");
    target.lv_home_bottom = (ImageView) view;
  }

  /**
   * Nulls all 28 fields inject assigns, in the same order, so the fragment stops referencing the
   * destroyed hierarchy. Listeners already installed stay on those views and are not removed.
   */
  public static void reset(com.teldato.ui.fragment.HomeFragment target) {
    target.dingw = null;
    target.genduo = null;
    target.view_banner = null;
    target.convenientBanner = null;
    target.ImIcon = null;
    target.line = null;
    target.tvContext = null;
    target.rlMessage = null;
    target.tvAdder = null;
    target.rlZhongdian = null;
    target.llMsgIntro = null;
    target.rlMsgIntro = null;
    target.tvMsgIntro = null;
    target.imbg3 = null;
    target.llMsgLocIntro = null;
    target.ivMsgLocIntro1 = null;
    target.ivMsgLocIntro2 = null;
    target.lvMsgIntro = null;
    target.llMyorder = null;
    target.llDaiorder = null;
    target.tvYknum = null;
    target.imbg2 = null;
    target.myyyhangka = null;
    target.lvZaos = null;
    target.lvZdzaos = null;
    target.scrollView = null;
    target.swipeRefresh = null;
    target.lv_home_bottom = null;
  }
}
