/*
 * Attaches the image holder's one draweeView field to its view in the item layout on construction
 * and clears it again on unbind.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InfoMationAdapter$ImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InfoMationAdapter.ImgAdapter.MyViewHolder target;

  @UiThread
  public InfoMationAdapter$ImgAdapter$MyViewHolder_ViewBinding(InfoMationAdapter.ImgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMationAdapter.ImgAdapter.MyViewHolder target = this.target;
    // unbind works only once: the first call nulls target, so any later call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeView = null;
  }
}
