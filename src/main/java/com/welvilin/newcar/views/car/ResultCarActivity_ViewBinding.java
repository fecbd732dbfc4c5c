/*
 * Connects ResultCarActivity's annotated fields to views found by id under a root view, and routes
 * clicks on more_car to onViewClicked through a debouncing listener. The constructors fill the
 * fields; unbind undoes this once by nulling every field and removing the listener.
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

public class ResultCarActivity_ViewBinding implements Unbinder {
  private ResultCarActivity target;

  private View viewMoreCar;

  @UiThread
  public ResultCarActivity_ViewBinding(ResultCarActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultCarActivity_ViewBinding(final ResultCarActivity target, View source) {
    this.target = target;

    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    // more_car is looked up once as a plain View, kept for unbind, then cast to TextView for the
    // field.
    view = Utils.findRequiredView(source, R.id.more_car, "field 'more_car' and method 'onViewClicked'");
    target.more_car = Utils.castView(view, R.id.more_car, "field 'more_car'", TextView.class);
    viewMoreCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultCarActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.listview = null;
    target.noData = null;
    target.more_car = null;

    // The listener is removed from the kept view, since the field was already nulled above.
    viewMoreCar.setOnClickListener(null);
    viewMoreCar = null;
  }
}
