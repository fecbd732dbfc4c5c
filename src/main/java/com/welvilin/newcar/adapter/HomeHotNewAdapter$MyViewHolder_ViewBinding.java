/*
 * Binds the three views of a HomeHotNewAdapter row holder: the constructor finds name, content and
 * img1 by id and type in the row view and assigns them to the holder, and unbind() nulls those
 * fields and the stored target.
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

public class HomeHotNewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeHotNewAdapter.MyViewHolder target;

  @UiThread
  public HomeHotNewAdapter$MyViewHolder_ViewBinding(HomeHotNewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotNewAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
    target.img1 = null;
  }
}
