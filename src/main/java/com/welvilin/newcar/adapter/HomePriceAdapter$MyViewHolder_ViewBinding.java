/*
 * Binds the one view of a HomePriceAdapter row holder: the constructor finds btn_select_price_a as
 * a TextView and stores it in btnSelectPriceA, and unbind() clears it.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HomePriceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomePriceAdapter.MyViewHolder target;

  @UiThread
  public HomePriceAdapter$MyViewHolder_ViewBinding(HomePriceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a TextView.
    target.btnSelectPriceA = Utils.findRequiredViewAsType(source, R.id.btn_select_price_a, "field 'btnSelectPriceA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePriceAdapter.MyViewHolder target = this.target;
    // A second unbind() throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectPriceA = null;
  }
}
