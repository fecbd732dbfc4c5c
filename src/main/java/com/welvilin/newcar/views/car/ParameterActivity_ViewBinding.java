/*
 * Resolves ParameterActivity's two lists, tagListview and listview, from its view tree into the
 * activity's fields and nulls them on unbind; binding with only the activity searches its window's
 * decor view.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ParameterActivity_ViewBinding implements Unbinder {
  private ParameterActivity target;

  @UiThread
  public ParameterActivity_ViewBinding(ParameterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParameterActivity_ViewBinding(ParameterActivity target, View source) {
    this.target = target;

    // Both views must exist in the layout as RecyclerViews, or the lookup throws instead of
    // leaving a field null.
    target.tagListview = Utils.findRequiredViewAsType(source, R.id.tag_listview, "field 'tagListview'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParameterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagListview = null;
    target.listview = null;
  }
}
