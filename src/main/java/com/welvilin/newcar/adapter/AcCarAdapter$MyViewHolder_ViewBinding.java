/*
 * Looks up each view the car row holder needs inside the row view and stores it on the holder,
 * then releases those references on request. The constructor runs all six lookups at once, so the
 * holder's fields are ready as soon as ButterKnife.bind returns. unbind nulls the same six fields
 * and can succeed only once per binding.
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

public class AcCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AcCarAdapter.MyViewHolder target;

  @UiThread
  public AcCarAdapter$MyViewHolder_ViewBinding(AcCarAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout has no view with that id or the view is of another
    // type, and the quoted field name goes into the error message.
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.open_layout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'open_layout'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCarAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy = null;
    target.open_layout = null;
    target.img = null;
    target.name = null;
    target.sf = null;
    target.yg = null;
  }
}
