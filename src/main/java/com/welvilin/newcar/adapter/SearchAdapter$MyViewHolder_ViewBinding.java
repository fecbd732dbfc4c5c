/*
 * Binds the name TextView of a SearchAdapter.MyViewHolder from its row view, and clears it on
 * unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyViewHolder target;

  @UiThread
  public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row has no such id or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.MyViewHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
