/*
 * Links SelectThemeActivity's tagListview field to its view and clears it again on unbind.
 */
package com.welvilin.newcar.views.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class SelectThemeActivity_ViewBinding implements Unbinder {
  private SelectThemeActivity target;

  @UiThread
  public SelectThemeActivity_ViewBinding(SelectThemeActivity target) {
    // With no root given, the view is looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectThemeActivity_ViewBinding(SelectThemeActivity target, View source) {
    this.target = target;

    // Fails if no view with R.id.tag_listview exists or it is not a RecyclerView; the quoted text
    // names the field in that error.
    target.tagListview = Utils.findRequiredViewAsType(source, R.id.tag_listview, "field 'tagListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectThemeActivity target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagListview = null;
  }
}
