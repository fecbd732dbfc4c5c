/*
 * Binds the group name text and option grid of a SelectParAdapter row holder by id, and releases
 * them on unbind. unbind sets both fields to null and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class SelectParAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectParAdapter.MyViewHolder target;

  @UiThread
  public SelectParAdapter$MyViewHolder_ViewBinding(SelectParAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Fails with the quoted field name in its message when child_listview is missing from the row
    // or is not a RecyclerView.
    target.childListview = Utils.findRequiredViewAsType(source, R.id.child_listview, "field 'childListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectParAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.childListview = null;
  }
}
