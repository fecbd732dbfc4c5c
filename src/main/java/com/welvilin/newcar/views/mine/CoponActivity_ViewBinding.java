/*
 * Binds CoponActivity's list and tab bar by id into its fields, and clears them again on unbind.
 * Both lookups are required, so a layout lacking either id, or holding another view type there,
 * throws during construction. Unbind may be called only once; a second call throws.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.flyco.tablayout.CommonTabLayout;

public class CoponActivity_ViewBinding implements Unbinder {
  private CoponActivity target;

  @UiThread
  public CoponActivity_ViewBinding(CoponActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoponActivity_ViewBinding(CoponActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.tl6 = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'tl6'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tl6 = null;
  }
}
