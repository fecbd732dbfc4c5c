/*
 * Wires TopActivity's two RecyclerViews into its fields from the inflated view tree and clears
 * them again on unbind; the binder keeps the target until unbind, which may run only once.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class TopActivity_ViewBinding implements Unbinder {
  private TopActivity target;

  @UiThread
  public TopActivity_ViewBinding(TopActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopActivity_ViewBinding(TopActivity target, View source) {
    this.target = target;

    target.tagListview = Utils.findRequiredViewAsType(source, R.id.tag_listview, "field 'tagListview'", RecyclerView.class);
    target.topListview = Utils.findRequiredViewAsType(source, R.id.top_listview, "field 'topListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagListview = null;
    target.topListview = null;
  }
}
