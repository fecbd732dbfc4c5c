/*
 * Binds one feedback image-grid item's views into its holder. The constructor finds the required
 * image and delete badge in the item view and stores them in the holder, and unbind clears both
 * fields.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.SquareImageView;

public class FeedBackActivity$ImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedBackActivity.ImgAdapter.MyViewHolder target;

  @UiThread
  public FeedBackActivity$ImgAdapter$MyViewHolder_ViewBinding(FeedBackActivity.ImgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SquareImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity.ImgAdapter.MyViewHolder target = this.target;
    // Because the first call has already nulled target, a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.delete = null;
  }
}
