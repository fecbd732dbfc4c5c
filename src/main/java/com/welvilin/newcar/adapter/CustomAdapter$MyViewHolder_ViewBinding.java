/*
 * Binds the name, price, time, buy and inquiry views of a CustomAdapter row holder by id, and
 * releases them on unbind. ButterKnife's required-view helper throws at construction if any of
 * them is missing or of the wrong type. unbind nulls the holder reference and then each field.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class CustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomAdapter.MyViewHolder target;

  @UiThread
  public CustomAdapter$MyViewHolder_ViewBinding(CustomAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.xundijia = Utils.findRequiredViewAsType(source, R.id.xundijia, "field 'xundijia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdapter.MyViewHolder target = this.target;
    // The holder reference was nulled by an earlier unbind, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.zdj = null;
    target.time = null;
    target.buy = null;
    target.xundijia = null;
  }
}
