/*
 * Binds PublicPraiseActivity's list, count text and no-data image from a layout root, with no
 * click listeners. unbind() nulls those fields and may run only once.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class PublicPraiseActivity_ViewBinding implements Unbinder {
  private PublicPraiseActivity target;

  @UiThread
  public PublicPraiseActivity_ViewBinding(PublicPraiseActivity target) {
    // Uses the decor view as the search root, so the activity's content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicPraiseActivity_ViewBinding(PublicPraiseActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has a different type, so a layout
    // mismatch fails at bind time.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicPraiseActivity target = this.target;
    // Clearing target first means a repeated unbind() throws here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.count = null;
    target.noData = null;
  }
}
