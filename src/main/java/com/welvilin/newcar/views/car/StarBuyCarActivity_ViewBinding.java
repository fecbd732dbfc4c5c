/*
 * Binds StarBuyCarActivity's annotated fields to their views by id and attaches debounced click
 * listeners to the five clickable views, each forwarding to onViewClicked. The one-argument
 * constructor binds against the window's decor view. unbind nulls the fields and detaches the
 * listeners, and may run only once.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.drop.MyDropDownMenu;

public class StarBuyCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StarBuyCarActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View btnMsgClickView;

  private View img1ClickView;

  private View img2ClickView;

  private View img3ClickView;

  private View btnLocalClickView;

  @UiThread
  public StarBuyCarActivity_ViewBinding(StarBuyCarActivity target) {
    // The decor view contains the whole content layout set by the activity, so every id can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarBuyCarActivity_ViewBinding(final StarBuyCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
    btnMsgClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // toplayout, etSearch and mDropDownMenu are bound without click handling.
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_local, "field 'btnLocal' and method 'onViewClicked'");
    target.btnLocal = Utils.castView(view, R.id.btn_local, "field 'btnLocal'", ImageView.class);
    btnLocalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", MyDropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarBuyCarActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.btnMsg = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.toplayout = null;
    target.etSearch = null;
    target.btnLocal = null;
    target.mDropDownMenu = null;

    // Removing the listeners drops the views' references to target, after the field references are
    // already cleared.
    btnMsgClickView.setOnClickListener(null);
    btnMsgClickView = null;
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    btnLocalClickView.setOnClickListener(null);
    btnLocalClickView = null;
  }
}
