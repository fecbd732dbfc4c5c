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
 * Fills a brand row holder's img and name fields by looking the views up by id in the row view,
 * failing at once if either is missing or of the wrong type. unbind nulls both fields and drops
 * the stored holder.
 */
public class BrandItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BrandItemAdapter.MyViewHolder target;

  @UiThread
  public BrandItemAdapter$MyViewHolder_ViewBinding(BrandItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandItemAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
