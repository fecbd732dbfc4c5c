/*
 * Assigns the five views of a HisCarAdapter row (img, name, sf, yg and zdj) to the holder by id.
 * Each view must exist with the given type. unbind clears all five references in the same order.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HisCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HisCarAdapter.MyViewHolder target;

  @UiThread
  public HisCarAdapter$MyViewHolder_ViewBinding(HisCarAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisCarAdapter.MyViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.sf = null;
    target.yg = null;
    target.zdj = null;
  }
}
