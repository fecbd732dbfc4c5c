/*
 * Connects ShopDetailsActivity's annotated fields to views in its layout and routes clicks on the
 * phone and map buttons to onViewClicked; unbind undoes this, once.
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

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private ShopDetailsActivity target;

  /**
   * The phone and map buttons are kept here so unbind can remove their click listeners.
   */
  private View viewBtnPhone;

  private View viewBtnGoMap;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // With no root given, lookups start from the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in the message, if the id is not found or the
    // view has the wrong type, instead of leaving the field null.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", LinearLayout.class);
    viewBtnPhone = view;
    // Both buttons share onViewClicked, which tells them apart by view id. The debouncing listener
    // ignores a further click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_map, "field 'btnGoMap' and method 'onViewClicked'");
    target.btnGoMap = Utils.castView(view, R.id.btn_go_map, "field 'btnGoMap'", LinearLayout.class);
    viewBtnGoMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second call throws, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.tvKm = null;
    target.btnPhone = null;
    target.tvAddress = null;
    target.btnGoMap = null;
    target.tvTime = null;
    target.tvNote = null;
    target.listview = null;

    // The listeners are removed so these views no longer call back into the released activity.
    viewBtnPhone.setOnClickListener(null);
    viewBtnPhone = null;
    viewBtnGoMap.setOnClickListener(null);
    viewBtnGoMap = null;
  }
}
