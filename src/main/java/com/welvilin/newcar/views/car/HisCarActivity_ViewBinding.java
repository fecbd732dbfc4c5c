/*
 * Binds HisCarActivity's count, list, no-data and more_car views from a layout root and routes
 * clicks on more_car to onViewClicked(). unbind() clears the fields and removes that listener, and
 * it may run only once.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HisCarActivity_ViewBinding implements Unbinder {
  private HisCarActivity target;

  /**
   * Holds the clickable view so its listener can be removed in unbind() after the target's fields
   * are cleared.
   */
  private View moreCarClick;

  @UiThread
  public HisCarActivity_ViewBinding(HisCarActivity target) {
    // Searches the decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisCarActivity_ViewBinding(final HisCarActivity target, View source) {
    this.target = target;

    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_car, "field 'more_car' and method 'onViewClicked'");
    target.more_car = Utils.castView(view, R.id.more_car, "field 'more_car'", TextView.class);
    moreCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced, so a double tap starts the handler only once.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HisCarActivity target = this.target;
    // A second unbind() throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.listview = null;
    target.noData = null;
    target.more_car = null;

    moreCarClick.setOnClickListener(null);
    moreCarClick = null;
  }
}
