/*
 * Binds the name text and the line view of a FourmTagAdapter holder from its item view, and unbind
 * later sets both fields back to null so the holder stops pointing at those views.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class FourmTagAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FourmTagAdapter.MyViewHolder target;

  @UiThread
  public FourmTagAdapter$MyViewHolder_ViewBinding(FourmTagAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FourmTagAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.line = null;
  }
}
