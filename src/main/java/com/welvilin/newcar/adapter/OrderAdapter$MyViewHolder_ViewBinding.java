/*
 * Links the fourteen view fields of OrderAdapter.MyViewHolder to views found by id in an order
 * row, and clears them on unbind. The constructor looks up every view, and unbind can be called
 * only once. These fields are what OrderAdapter.onBindViewHolder shows, hides and attaches
 * listeners to, so each id must exist in the item_order layout.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.MyViewHolder target;

  @UiThread
  public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or the view is not of the given
    // type, and names the field in the message.
    target.djLayout = Utils.findRequiredViewAsType(source, R.id.dj_layout, "field 'djLayout'", LinearLayout.class);
    target.sfLayout = Utils.findRequiredViewAsType(source, R.id.sf_layout, "field 'sfLayout'", LinearLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.dissOrder = Utils.findRequiredViewAsType(source, R.id.diss_order, "field 'dissOrder'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.dj = Utils.findRequiredViewAsType(source, R.id.dj, "field 'dj'", TextView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.upData = Utils.findRequiredViewAsType(source, R.id.up_data, "field 'upData'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    // Unlike the text fields, tk_state is looked up as an ImageView, since Glide loads a drawable
    // into it.
    target.tk_state = Utils.findRequiredViewAsType(source, R.id.tk_state, "field 'tk_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.MyViewHolder target = this.target;
    // unbind keeps a local copy of target and then nulls the field first. That way a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.djLayout = null;
    target.sfLayout = null;
    target.state = null;
    target.dissOrder = null;
    target.img = null;
    target.name = null;
    target.orderNo = null;
    target.dj = null;
    target.sf = null;
    target.time = null;
    target.upData = null;
    target.pay = null;
    target.sign = null;
    target.tk_state = null;
  }
}
