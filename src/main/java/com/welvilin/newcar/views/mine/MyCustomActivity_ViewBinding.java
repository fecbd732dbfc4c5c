/*
 * Connects MyCustomActivity's list and count fields to views found by id. By default it searches
 * the window's decor view. unbind clears both fields and may be called only once.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class MyCustomActivity_ViewBinding implements Unbinder {
  private MyCustomActivity target;

  @UiThread
  public MyCustomActivity_ViewBinding(MyCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomActivity_ViewBinding(MyCustomActivity target, View source) {
    this.target = target;

    // ButterKnife fails with an error naming this field if the id is missing or the view is of
    // another type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.count = null;
  }
}
