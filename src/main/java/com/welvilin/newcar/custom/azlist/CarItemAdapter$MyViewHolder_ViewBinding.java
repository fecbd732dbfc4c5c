package com.welvilin.newcar.custom.azlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

/**
 * Fills a car row holder's img, name and zdj fields by looking each view up by id in the row view,
 * failing at once if one is missing or of the wrong type. unbind nulls all three fields and drops
 * the stored holder.
 */
public class CarItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CarItemAdapter.MyViewHolder target;

  @UiThread
  public CarItemAdapter$MyViewHolder_ViewBinding(CarItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarItemAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, since the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.zdj = null;
  }
}
