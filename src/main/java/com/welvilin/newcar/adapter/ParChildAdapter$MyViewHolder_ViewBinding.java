/*
 * Links the name1 and name2 text views of ParChildAdapter.MyViewHolder to views found by id in the
 * row, and clears them on unbind. The binding must happen before use, and unbind can happen only
 * once.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ParChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ParChildAdapter.MyViewHolder target;

  @UiThread
  public ParChildAdapter$MyViewHolder_ViewBinding(ParChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParChildAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1 = null;
    target.name2 = null;
  }
}
