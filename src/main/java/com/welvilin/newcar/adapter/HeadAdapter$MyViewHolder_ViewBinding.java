/*
 * Looks up the img ImageView in a HeadAdapter holder's item view and assigns it to the holder, and
 * unbind drops that reference again.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HeadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HeadAdapter.MyViewHolder target;

  @UiThread
  public HeadAdapter$MyViewHolder_ViewBinding(HeadAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadAdapter.MyViewHolder target = this.target;
    // Calling unbind after the target is already cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
