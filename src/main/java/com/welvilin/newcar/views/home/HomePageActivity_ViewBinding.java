/*
 * Connects a HomePageActivity to the views of its layout and sends their clicks to it, following
 * butterknife's Unbinder contract. The constructor looks up each view by id under a root view,
 * casts it to the field's type and stores it on the target. For eighteen clickable views it also
 * keeps the view in a private field and installs a debouncing listener that calls the target's
 * onViewClicked. unbind undoes this once: it clears the target's fields, detaches each listener
 * and drops the kept views. unbind depends on a finished constructor, because it uses both the
 * target and the kept views.
 */
package com.welvilin.newcar.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.MyScrollview;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zhouwei.mzbanner.MZBannerView;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null. A null value is how a second unbind call is
   * detected.
   */
  private HomePageActivity target;

  /**
   * Each clickable view is kept here as well as on the target. unbind clears the target's fields
   * first and still needs these to remove the listeners. The type is plain View because only
   * setOnClickListener is called on it.
   */
  private View viewBtnLocal;

  private View viewBtnSearch;

  private View viewBtnMsg;

  private View viewBtnAllCar;

  private View viewBtnCopon;

  private View viewBtnForum;

  private View viewBtnTop;

  private View viewBtnMoreCar;

  private View viewBtnOneMore;

  private View viewBtnTwoMore;

  private View viewBtnThreeMore;

  private View viewBtnShaidanMore;

  private View viewBtnZixunrewenMore;

  private View viewImgAc1;

  private View viewImgAc2;

  private View viewImgAc3;

  private View viewImgAc4;

  private View viewBtnShop;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole activity window. The content must already be set on the window, or the required lookups
   * throw.
   */
  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout. Lookups run in the order shown. The
   * first missing id or wrong type throws IllegalStateException, which leaves the target partly
   * bound and returns no Unbinder. The quoted strings only name the field and method in that
   * exception's message.
   */
  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for the views that get no
    // click listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
    target.acListview1 = Utils.findRequiredViewAsType(source, R.id.ac_listview1, "field 'acListview1'", RecyclerView.class);
    target.acListview2 = Utils.findRequiredViewAsType(source, R.id.ac_listview2, "field 'acListview2'", RecyclerView.class);
    target.acListview3 = Utils.findRequiredViewAsType(source, R.id.ac_listview3, "field 'acListview3'", RecyclerView.class);
    target.carListview = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'carListview'", RecyclerView.class);
    // A clickable view is first found as a plain View, so one reference can be cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_local, "field 'btnLocal' and method 'onViewClicked'");
    // castView throws if the found view is not of the field's type, for example if this id points
    // at a TextView in the layout.
    target.btnLocal = Utils.castView(view, R.id.btn_local, "field 'btnLocal'", ImageView.class);
    viewBtnLocal = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run on the main thread, so a rapid double tap reaches onViewClicked once.
    // That guard is shared by all such listeners. The anonymous class holds the final target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on to the shared handler.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", LinearLayout.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
    viewBtnMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_car, "field 'btnAllCar' and method 'onViewClicked'");
    target.btnAllCar = Utils.castView(view, R.id.btn_all_car, "field 'btnAllCar'", LinearLayout.class);
    viewBtnAllCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copon, "field 'btnCopon' and method 'onViewClicked'");
    target.btnCopon = Utils.castView(view, R.id.btn_copon, "field 'btnCopon'", LinearLayout.class);
    viewBtnCopon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forum, "field 'btnForum' and method 'onViewClicked'");
    target.btnForum = Utils.castView(view, R.id.btn_forum, "field 'btnForum'", LinearLayout.class);
    viewBtnForum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'");
    target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", LinearLayout.class);
    viewBtnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_car, "field 'btnMoreCar' and method 'onViewClicked'");
    target.btnMoreCar = Utils.castView(view, R.id.btn_more_car, "field 'btnMoreCar'", TextView.class);
    viewBtnMoreCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_more, "field 'btnOneMore' and method 'onViewClicked'");
    target.btnOneMore = Utils.castView(view, R.id.btn_one_more, "field 'btnOneMore'", TextView.class);
    viewBtnOneMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two_more, "field 'btnTwoMore' and method 'onViewClicked'");
    target.btnTwoMore = Utils.castView(view, R.id.btn_two_more, "field 'btnTwoMore'", TextView.class);
    viewBtnTwoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three_more, "field 'btnThreeMore' and method 'onViewClicked'");
    target.btnThreeMore = Utils.castView(view, R.id.btn_three_more, "field 'btnThreeMore'", TextView.class);
    viewBtnThreeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shaidan_more, "field 'btnShaidanMore' and method 'onViewClicked'");
    target.btnShaidanMore = Utils.castView(view, R.id.btn_shaidan_more, "field 'btnShaidanMore'", TextView.class);
    viewBtnShaidanMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups are interleaved with the clickable ones. The order only decides which missing
    // view is reported first.
    target.shaidanListview = Utils.findRequiredViewAsType(source, R.id.shaidan_listview, "field 'shaidanListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_zixunrewen_more, "field 'btnZixunrewenMore' and method 'onViewClicked'");
    target.btnZixunrewenMore = Utils.castView(view, R.id.btn_zixunrewen_more, "field 'btnZixunrewenMore'", TextView.class);
    viewBtnZixunrewenMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zixunrewenListview = Utils.findRequiredViewAsType(source, R.id.zixunrewen_listview, "field 'zixunrewenListview'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.priceListview = Utils.findRequiredViewAsType(source, R.id.price_listview, "field 'priceListview'", RecyclerView.class);
    target.brandListview = Utils.findRequiredViewAsType(source, R.id.brand_listview, "field 'brandListview'", RecyclerView.class);
    target.accarListview = Utils.findRequiredViewAsType(source, R.id.accar_listview, "field 'accarListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_ac1, "field 'imgAc1' and method 'onViewClicked'");
    target.imgAc1 = Utils.castView(view, R.id.img_ac1, "field 'imgAc1'", ImageView.class);
    viewImgAc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ac2, "field 'imgAc2' and method 'onViewClicked'");
    target.imgAc2 = Utils.castView(view, R.id.img_ac2, "field 'imgAc2'", ImageView.class);
    viewImgAc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ac3, "field 'imgAc3' and method 'onViewClicked'");
    target.imgAc3 = Utils.castView(view, R.id.img_ac3, "field 'imgAc3'", ImageView.class);
    viewImgAc3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ac4, "field 'imgAc4' and method 'onViewClicked'");
    target.imgAc4 = Utils.castView(view, R.id.img_ac4, "field 'imgAc4'", ImageView.class);
    viewImgAc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ac1Name1 = Utils.findRequiredViewAsType(source, R.id.ac1_name1, "field 'ac1Name1'", TextView.class);
    target.ac1Name2 = Utils.findRequiredViewAsType(source, R.id.ac1_name2, "field 'ac1Name2'", TextView.class);
    target.ac2Name1 = Utils.findRequiredViewAsType(source, R.id.ac2_name1, "field 'ac2Name1'", TextView.class);
    target.ac2Name2 = Utils.findRequiredViewAsType(source, R.id.ac2_name2, "field 'ac2Name2'", TextView.class);
    target.ac3Name1 = Utils.findRequiredViewAsType(source, R.id.ac3_name1, "field 'ac3Name1'", TextView.class);
    target.ac3Name2 = Utils.findRequiredViewAsType(source, R.id.ac3_name2, "field 'ac3Name2'", TextView.class);
    target.myscroll = Utils.findRequiredViewAsType(source, R.id.myscroll, "field 'myscroll'", MyScrollview.class);
    target.videolistview = Utils.findRequiredViewAsType(source, R.id.videolistview, "field 'videolistview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onViewClicked'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", LinearLayout.class);
    viewBtnShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other seventeen listeners, this one calls the no-argument onViewClicked, so
        // the target must declare that overload next to the View one. The clicked view is not
        // passed.
        target.onViewClicked();
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the clearing work, so a repeated call hits the check above
    // instead of touching the views again.
    this.target = null;

    // Nulling the target's fields lets the views be released even if the target is kept alive. A
    // target used after unbind sees null in every bound field.
    target.banner = null;
    target.tvBanner = null;
    target.acListview1 = null;
    target.acListview2 = null;
    target.acListview3 = null;
    target.carListview = null;
    target.btnLocal = null;
    target.btnSearch = null;
    target.btnMsg = null;
    target.btnAllCar = null;
    target.btnCopon = null;
    target.btnForum = null;
    target.btnTop = null;
    target.btnMoreCar = null;
    target.btnOneMore = null;
    target.btnTwoMore = null;
    target.btnThreeMore = null;
    target.btnShaidanMore = null;
    target.shaidanListview = null;
    target.btnZixunrewenMore = null;
    target.zixunrewenListview = null;
    target.tvCity = null;
    target.priceListview = null;
    target.brandListview = null;
    target.accarListview = null;
    target.imgAc1 = null;
    target.imgAc2 = null;
    target.imgAc3 = null;
    target.imgAc4 = null;
    target.ac1Name1 = null;
    target.ac1Name2 = null;
    target.ac2Name1 = null;
    target.ac2Name2 = null;
    target.ac3Name1 = null;
    target.ac3Name2 = null;
    target.myscroll = null;
    target.videolistview = null;
    target.btnShop = null;
    target.ivCart = null;

    // Removing each listener drops the reference to the target that the anonymous listeners
    // captured. The kept views cannot be null here: the constructor either set all eighteen or
    // threw before this object existed.
    viewBtnLocal.setOnClickListener(null);
    viewBtnLocal = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnMsg.setOnClickListener(null);
    viewBtnMsg = null;
    viewBtnAllCar.setOnClickListener(null);
    viewBtnAllCar = null;
    viewBtnCopon.setOnClickListener(null);
    viewBtnCopon = null;
    viewBtnForum.setOnClickListener(null);
    viewBtnForum = null;
    viewBtnTop.setOnClickListener(null);
    viewBtnTop = null;
    viewBtnMoreCar.setOnClickListener(null);
    viewBtnMoreCar = null;
    viewBtnOneMore.setOnClickListener(null);
    viewBtnOneMore = null;
    viewBtnTwoMore.setOnClickListener(null);
    viewBtnTwoMore = null;
    viewBtnThreeMore.setOnClickListener(null);
    viewBtnThreeMore = null;
    viewBtnShaidanMore.setOnClickListener(null);
    viewBtnShaidanMore = null;
    viewBtnZixunrewenMore.setOnClickListener(null);
    viewBtnZixunrewenMore = null;
    viewImgAc1.setOnClickListener(null);
    viewImgAc1 = null;
    viewImgAc2.setOnClickListener(null);
    viewImgAc2 = null;
    viewImgAc3.setOnClickListener(null);
    viewImgAc3 = null;
    viewImgAc4.setOnClickListener(null);
    viewImgAc4 = null;
    viewBtnShop.setOnClickListener(null);
    viewBtnShop = null;
  }
}
