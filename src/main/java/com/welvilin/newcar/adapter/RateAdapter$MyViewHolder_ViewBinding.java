/*
 * Fills the four view fields of a RateAdapter.MyViewHolder from its row view, and can clear them
 * again. ButterKnife.bind in the holder's constructor creates this binding. unbind nulls the
 * fields and may run only once.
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

public class RateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RateAdapter.MyViewHolder target;

  @UiThread
  public RateAdapter$MyViewHolder_ViewBinding(RateAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is missing from the row or the view has another
    // type; the quoted text names the field in that error.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.nickname = null;
    target.time = null;
    target.content = null;
  }
}
