/*
 * Connects an image grid row's holder to its layout. The constructor looks up the required
 * SimpleDraweeView by id inside the row view and stores it in the holder, and unbind later clears
 * that field.
 */
package com.welvilin.newcar.views.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumDetailsActivity$ImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ForumDetailsActivity.ImgAdapter.MyViewHolder target;

  @UiThread
  public ForumDetailsActivity$ImgAdapter$MyViewHolder_ViewBinding(ForumDetailsActivity.ImgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailsActivity.ImgAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeView = null;
  }
}
