/*
 * Connects BuyCarActivityAdapter's row holder to its row: the constructor looks up the img and
 * name views by id and assigns them to the holder's fields, and unbind sets those fields back to
 * null.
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

public class BuyCarActivityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BuyCarActivityAdapter.MyViewHolder target;

  @UiThread
  public BuyCarActivityAdapter$MyViewHolder_ViewBinding(BuyCarActivityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not of the requested class, so the
    // error shows up when the holder is created, not later when the view is used.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarActivityAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
