/*
 * Sets the name TextView and the nested listview RecyclerView of a ParamerAdapter holder from its
 * layout; both must exist with those types. unbind sets the two fields to null so the holder stops
 * holding the views.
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

public class ParamerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ParamerAdapter.MyViewHolder target;

  @UiThread
  public ParamerAdapter$MyViewHolder_ViewBinding(ParamerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParamerAdapter.MyViewHolder target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.listview = null;
  }
}
