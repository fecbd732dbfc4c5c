/*
 * Connects an image cell's holder to its layout. The constructor finds the SimpleDraweeView with
 * id draweeView in the cell and stores it on the holder. unbind later drops that reference.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InfoMationCarAdapter$ImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InfoMationCarAdapter.ImgAdapter.MyViewHolder target;

  @UiThread
  public InfoMationCarAdapter$ImgAdapter$MyViewHolder_ViewBinding(
      InfoMationCarAdapter.ImgAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMationCarAdapter.ImgAdapter.MyViewHolder target = this.target;
    // unbind works only once. The target is cleared before the field, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeView = null;
  }
}
