/*
 * Connects ActivtyCarActivity's annotated fields and its back-click handler to views in the
 * inflated layout. The constructor looks up each id under the given root view and assigns it to
 * the target, failing if a required view is absent or of the wrong type. unbind reverses this by
 * nulling the fields and removing the listener.
 */
package com.welvilin.newcar.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ActivtyCarActivity_ViewBinding implements Unbinder {
  private ActivtyCarActivity target;

  private View viewBack;

  @UiThread
  public ActivtyCarActivity_ViewBinding(ActivtyCarActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivtyCarActivity_ViewBinding(final ActivtyCarActivity target, View source) {
    this.target = target;

    View view;
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // The debouncing listener forwards taps on back to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.carListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'carListview'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivtyCarActivity target = this.target;
    // target doubles as a bound flag: a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.back = null;
    target.carListview = null;
    target.bg = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
