/*
 * Links the four view fields of MsgAdapter.MyViewHolder to views found by id in the row view, and
 * clears them again on unbind. The constructor fills the fields, and unbind may run only once
 * after it.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.Round90ImageView;

public class MsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.MyViewHolder target;

  @UiThread
  public MsgAdapter$MyViewHolder_ViewBinding(MsgAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type. The quoted field name
    // appears in that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", Round90ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
