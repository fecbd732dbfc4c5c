/*
 * Connects CarDetailsActivity's fields to the views in its layout and wires their click handling.
 * The constructor looks up each view by resource id under a source view, casts it to the field's
 * type and stores it on the activity. For each clickable view it also keeps its own reference and
 * attaches a debouncing listener that calls back into the activity. unbind undoes all of this
 * exactly once: it clears the activity's fields, detaches every listener and drops its own
 * references, so it must follow the constructor and may not be repeated.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the binding state for one activity instance from construction until unbind; it works as an
 * Unbinder, so the activity can release its views without knowing which fields were bound.
 */
public class CarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind; null here means the bindings
   * have already been released, which unbind checks before doing anything.
   */
  private CarDetailsActivity target;

  /**
   * Each of these click fields holds the same View object as the matching activity field. They
   * exist because unbind nulls the activity's fields before it detaches listeners, so these
   * private copies are what it uses to reach the views afterwards.
   */
  private View backClickView;

  private View btnXundijiaClickView;

  private View btnTestClickView;

  private View btnYouhuiquanClickView;

  private View btnCanshupeizhiClickView;

  private View btnGouchejisuanClickView;

  private View btnKoubeiClickView;

  private View btnCallClickView;

  private View btnScClickView;

  private View btnShareClickView;

  private View btnBuyClickView;

  private View ivCartClickView;

  /**
   * Convenience entry point that searches the whole window, so the activity's content view must
   * already be set; otherwise the required lookups below find nothing and fail.
   */
  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailsActivity_ViewBinding(final CarDetailsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view so each one can be bound to its field and have a listener
    // attached before the next lookup overwrites it.
    View view;
    // Each required lookup throws if the id is absent from the source hierarchy. The quoted text
    // names the field so the failure points at the right binding.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    // Clickable views are found and cast in two steps so the lookup message can mention both the
    // field and the click method, while the cast reports a wrong view type against the field
    // alone.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // Every clickable view except the cart icon forwards to the same onViewClicked(View), so that
    // method must tell the buttons apart by the clicked view. The debouncing base class filters
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_xundijia, "field 'btnXundijia' and method 'onViewClicked'");
    target.btnXundijia = Utils.castView(view, R.id.btn_xundijia, "field 'btnXundijia'", TextView.class);
    btnXundijiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", TextView.class);
    btnTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yhq = Utils.findRequiredViewAsType(source, R.id.yhq, "field 'yhq'", TextBannerView.class);
    view = Utils.findRequiredView(source, R.id.btn_youhuiquan, "field 'btnYouhuiquan' and method 'onViewClicked'");
    target.btnYouhuiquan = Utils.castView(view, R.id.btn_youhuiquan, "field 'btnYouhuiquan'", LinearLayout.class);
    btnYouhuiquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canshupeizhi, "field 'btnCanshupeizhi' and method 'onViewClicked'");
    target.btnCanshupeizhi = Utils.castView(view, R.id.btn_canshupeizhi, "field 'btnCanshupeizhi'", LinearLayout.class);
    btnCanshupeizhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gouchejisuan, "field 'btnGouchejisuan' and method 'onViewClicked'");
    target.btnGouchejisuan = Utils.castView(view, R.id.btn_gouchejisuan, "field 'btnGouchejisuan'", LinearLayout.class);
    btnGouchejisuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_koubei, "field 'btnKoubei' and method 'onViewClicked'");
    target.btnKoubei = Utils.castView(view, R.id.btn_koubei, "field 'btnKoubei'", LinearLayout.class);
    btnKoubeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", LinearLayout.class);
    btnCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The favourite icon is bound without a listener; taps on it reach the activity only through
    // its clickable container btnSc below.
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btnSc' and method 'onViewClicked'");
    target.btnSc = Utils.castView(view, R.id.btn_sc, "field 'btnSc'", LinearLayout.class);
    btnScClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    ivCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike every other clickable view here, the cart icon calls the parameterless
        // onViewClicked overload. Changing it to pass the view would route it into the shared
        // handler instead.
        target.onViewClicked();
      }
    });
    // The remaining lookups bind layout and scrolling containers that take no click handling, so
    // they have no entry among the private click-view fields.
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'openLayout'", LinearLayout.class);
    target.myscroll = Utils.findRequiredViewAsType(source, R.id.myscroll, "field 'myscroll'", NestedScrollView.class);
    target.activityScrollview = Utils.findRequiredViewAsType(source, R.id.activity_scrollview, "field 'activityScrollview'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be cleared first; a second call then finds null and
    // throws instead of repeating the teardown.
    CarDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so any activity code that runs
    // after unbind must check for null before touching a view.
    target.listview = null;
    target.back = null;
    target.tvBanner = null;
    target.banner = null;
    target.name = null;
    target.zdj = null;
    target.btnXundijia = null;
    target.sf = null;
    target.yg = null;
    target.btnTest = null;
    target.yhq = null;
    target.btnYouhuiquan = null;
    target.btnCanshupeizhi = null;
    target.btnGouchejisuan = null;
    target.btnKoubei = null;
    target.btnCall = null;
    target.ivSc = null;
    target.btnSc = null;
    target.btnShare = null;
    target.btnBuy = null;
    target.ivCart = null;
    target.openLayout = null;
    target.myscroll = null;
    target.activityScrollview = null;

    // Each listener's inner class holds the activity through the captured target. Removing the
    // listeners therefore cuts the link from the views back to the activity, and it has to go
    // through the private references because the activity's fields were cleared above.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnXundijiaClickView.setOnClickListener(null);
    btnXundijiaClickView = null;
    btnTestClickView.setOnClickListener(null);
    btnTestClickView = null;
    btnYouhuiquanClickView.setOnClickListener(null);
    btnYouhuiquanClickView = null;
    btnCanshupeizhiClickView.setOnClickListener(null);
    btnCanshupeizhiClickView = null;
    btnGouchejisuanClickView.setOnClickListener(null);
    btnGouchejisuanClickView = null;
    btnKoubeiClickView.setOnClickListener(null);
    btnKoubeiClickView = null;
    btnCallClickView.setOnClickListener(null);
    btnCallClickView = null;
    btnScClickView.setOnClickListener(null);
    btnScClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    ivCartClickView.setOnClickListener(null);
    ivCartClickView = null;
  }
}
