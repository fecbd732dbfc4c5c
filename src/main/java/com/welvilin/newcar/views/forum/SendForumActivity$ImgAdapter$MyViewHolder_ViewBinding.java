/*
 * Binds the two views of one image cell, the square image and the delete badge, from the cell's
 * inflated view into its holder. The constructor looks both up by id, and unbind clears them; a
 * second unbind throws.
 */
package com.welvilin.newcar.views.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.SquareImageView;

public class SendForumActivity$ImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SendForumActivity.ImgAdapter.MyViewHolder target;

  @UiThread
  public SendForumActivity$ImgAdapter$MyViewHolder_ViewBinding(
      SendForumActivity.ImgAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a cell layout without these ids fails here when the holder is
    // built rather than later on first use.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SquareImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendForumActivity.ImgAdapter.MyViewHolder target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.delete = null;
  }
}
