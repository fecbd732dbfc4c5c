/*
 * Binds FollowCarActivity's list, empty placeholder, more link and count fields to the layout and
 * routes more_car clicks to the no-argument onViewClicked. unbind nulls the fields, removes the
 * listener and throws if it is called twice.
 */
package com.welvilin.newcar.views.mine;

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

public class FollowCarActivity_ViewBinding implements Unbinder {
  private FollowCarActivity target;

  private View viewMoreCar;

  @UiThread
  public FollowCarActivity_ViewBinding(FollowCarActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCarActivity_ViewBinding(final FollowCarActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    // A required view; a layout without more_car makes this throw, with the field and method named
    // in the message.
    view = Utils.findRequiredView(source, R.id.more_car, "field 'more_car' and method 'onViewClicked'");
    target.more_car = Utils.castView(view, R.id.more_car, "field 'more_car'", TextView.class);
    // Kept so unbind can remove the click listener.
    viewMoreCar = view;
    // The debouncing listener ignores rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCarActivity target = this.target;
    // Because target has already been nulled, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.noData = null;
    target.more_car = null;
    target.count = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    viewMoreCar.setOnClickListener(null);
    viewMoreCar = null;
  }
}
