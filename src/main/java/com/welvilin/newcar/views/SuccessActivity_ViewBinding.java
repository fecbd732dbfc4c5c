/*
 * Wires SuccessActivity's fields and click handling to views found under a root view, and undoes
 * that wiring on unbind. The constructor looks up each required id, stores the views into the
 * activity's fields, and attaches debounced click listeners on the two buttons that call
 * onViewClicked. It also keeps its own references to those two buttons. unbind clears the
 * activity's fields and removes those listeners, and it may run only once per binding.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's fields have been
   * nulled.
   */
  private View btnToOrderView;
  private View btnBackView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field when the id is missing or
    // the view has another type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.carListview = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'carListview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_order, "field 'btnToOrder' and method 'onViewClicked'");
    target.btnToOrder = Utils.castView(view, R.id.btn_to_order, "field 'btnToOrder'", TextView.class);
    btnToOrderView = view;
    // Clicks are forwarded with the clicked view, so onViewClicked's switch on getId picks the
    // action. The debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.tag = null;
    target.carListview = null;
    target.btnToOrder = null;
    target.btnBack = null;
    target.orderLayout = null;

    btnToOrderView.setOnClickListener(null);
    btnToOrderView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
