/*
 * Binds the three views of a SearchTopAdapter row holder by id from the inflated row view, and
 * clears them again on unbind. The constructor fills the holder's name, topListview and totop
 * fields, and unbind sets them back to null, which can be done only once per binding.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class SearchTopAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchTopAdapter.MyViewHolder target;

  @UiThread
  public SearchTopAdapter$MyViewHolder_ViewBinding(SearchTopAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, and the quoted field name appears in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.topListview = Utils.findRequiredViewAsType(source, R.id.top_listview, "field 'topListview'", RecyclerView.class);
    target.totop = Utils.findRequiredViewAsType(source, R.id.totop, "field 'totop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.topListview = null;
    target.totop = null;
  }
}
