/*
 * Binds the name TextView and the line view of a ParamerTagAdapter holder from its item view, both
 * required, and unbind clears the two fields so the holder drops its view references.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ParamerTagAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ParamerTagAdapter.MyViewHolder target;

  @UiThread
  public ParamerTagAdapter$MyViewHolder_ViewBinding(ParamerTagAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ParamerTagAdapter.MyViewHolder target = this.target;
    // Throws if unbind runs twice, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.line = null;
  }
}
