/*
 * Binds the rank badge and two name texts of a SearchTopChildAdapter row holder by id, and clears
 * them on unbind. The constructor sets top, name1 and name2 from the row view; unbind sets them to
 * null and throws if it is called a second time.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class SearchTopChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchTopChildAdapter.MyViewHolder target;

  @UiThread
  public SearchTopChildAdapter$MyViewHolder_ViewBinding(SearchTopChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the found view is not a
    // TextView, naming the field in the message.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1 = null;
    target.name2 = null;
    target.top = null;
  }
}
