/*
 * Binds the price, name, time, use-button and description views of a CoponAdapter row holder by
 * id, and nulls them again on unbind. Each lookup goes through ButterKnife's required-view helper,
 * which throws if the view is missing or of another type. unbind clears the holder reference
 * before clearing the fields.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class CoponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CoponAdapter.MyViewHolder target;

  @UiThread
  public CoponAdapter$MyViewHolder_ViewBinding(CoponAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoponAdapter.MyViewHolder target = this.target;
    // A second unbind finds the holder reference already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.name = null;
    target.time = null;
    target.btnUse = null;
    target.desc = null;
  }
}
