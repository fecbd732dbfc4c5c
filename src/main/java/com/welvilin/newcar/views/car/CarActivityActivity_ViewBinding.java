/*
 * Looks up CarActivityActivity's list and count views by id, stores them in its fields, and clears
 * both fields on unbind; the short constructor searches from the decor view, which holds the whole
 * content layout.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class CarActivityActivity_ViewBinding implements Unbinder {
  private CarActivityActivity target;

  @UiThread
  public CarActivityActivity_ViewBinding(CarActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivityActivity_ViewBinding(CarActivityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivityActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.count = null;
  }
}
