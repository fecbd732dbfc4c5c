/*
 * Fills and clears the five TextView fields of a TopAdapter.MyViewHolder. The constructor finds
 * each view by id in the row view, checks its type and assigns it, and unbind() sets the fields
 * back to null. ButterKnife.bind in the holder's constructor finds this class by name, so these
 * ids and field names must match the holder's annotations.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class TopAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TopAdapter.MyViewHolder target;

  @UiThread
  public TopAdapter$MyViewHolder_ViewBinding(TopAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.name1 = null;
    target.name2 = null;
    target.count = null;
    target.see = null;
  }
}
