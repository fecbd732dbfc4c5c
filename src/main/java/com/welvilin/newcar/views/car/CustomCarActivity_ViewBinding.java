/*
 * Binds CustomCarActivity's views from a layout root into the activity's fields and sends clicks
 * on seven of those views to the activity's onViewClicked handlers. The constructor must run
 * before the activity reads any bound field. unbind() reverses both steps and may be called only
 * once. Each clickable view is also kept in a private field, so its listener can still be removed
 * after the activity's fields have been nulled.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class CustomCarActivity_ViewBinding implements Unbinder {
  private CustomCarActivity target;

  /**
   * These hold the same view objects that were given click listeners, so unbind() can detach the
   * listeners without going through the target.
   */
  private View imgClick;
  private View brandClick;
  private View chexiClick;
  private View chexingClick;
  private View okClick;
  private View resetClick;
  private View ok1Click;

  @UiThread
  public CustomCarActivity_ViewBinding(CustomCarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCarActivity_ViewBinding(final CustomCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout missing any of
    // these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClick = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a double
    // tap starts one handler call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the image calls the no-argument handler. Every other button passes the clicked
        // view, so the activity must tell those buttons apart by view id.
        target.onViewClicked();
      }
    });
    // Text-only views such as tvBrand are bound without listeners and have no matching *Click
    // field.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_brand, "field 'btnBrand' and method 'onViewClicked'");
    target.btnBrand = Utils.castView(view, R.id.btn_brand, "field 'btnBrand'", RelativeLayout.class);
    brandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChexi = Utils.findRequiredViewAsType(source, R.id.tv_chexi, "field 'tvChexi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chexi, "field 'btnChexi' and method 'onViewClicked'");
    target.btnChexi = Utils.castView(view, R.id.btn_chexi, "field 'btnChexi'", RelativeLayout.class);
    chexiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chexing, "field 'btnChexing' and method 'onViewClicked'");
    target.btnChexing = Utils.castView(view, R.id.btn_chexing, "field 'btnChexing'", RelativeLayout.class);
    chexingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    okClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", LinearLayout.class);
    resetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok1, "field 'btnOk1' and method 'onViewClicked'");
    target.btnOk1 = Utils.castView(view, R.id.btn_ok1, "field 'btnOk1'", TextView.class);
    ok1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCarActivity target = this.target;
    // target is nulled before any other cleanup, so a second unbind() throws here instead of
    // failing with a NullPointerException on the already-cleared click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvBrand = null;
    target.btnBrand = null;
    target.tvChexi = null;
    target.btnChexi = null;
    target.tvChexing = null;
    target.btnChexing = null;
    target.zdj = null;
    target.btnOk = null;
    target.btnReset = null;
    target.etCustom = null;
    target.btnOk1 = null;

    // Listeners are detached through the saved views because the target's own fields were nulled
    // just above.
    imgClick.setOnClickListener(null);
    imgClick = null;
    brandClick.setOnClickListener(null);
    brandClick = null;
    chexiClick.setOnClickListener(null);
    chexiClick = null;
    chexingClick.setOnClickListener(null);
    chexingClick = null;
    okClick.setOnClickListener(null);
    okClick = null;
    resetClick.setOnClickListener(null);
    resetClick = null;
    ok1Click.setOnClickListener(null);
    ok1Click = null;
  }
}
