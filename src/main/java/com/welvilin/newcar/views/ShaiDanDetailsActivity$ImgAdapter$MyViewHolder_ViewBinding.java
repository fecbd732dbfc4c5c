/*
 * Binds and releases the one thumbnail view of an ImgAdapter row holder: the constructor finds
 * draweeView by id in the row view, and unbind clears it again.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShaiDanDetailsActivity$ImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShaiDanDetailsActivity.ImgAdapter.MyViewHolder target;

  @UiThread
  public ShaiDanDetailsActivity$ImgAdapter$MyViewHolder_ViewBinding(
      ShaiDanDetailsActivity.ImgAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaiDanDetailsActivity.ImgAdapter.MyViewHolder target = this.target;
    // Reading target and then nulling it makes a second unbind call throw here instead of clearing
    // the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeView = null;
  }
}
