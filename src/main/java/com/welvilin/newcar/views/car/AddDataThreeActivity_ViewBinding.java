/*
 * Connects AddDataThreeActivity to its layout: it finds img1, img2 and btn_next, stores them in
 * the activity's fields and routes each view's clicks to onViewClicked, and unbind undoes both
 * steps. Each clicked view is also kept here, so its listener can still be removed after the
 * activity's fields are set to null.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class AddDataThreeActivity_ViewBinding implements Unbinder {
  private AddDataThreeActivity target;

  private View img1ClickView;
  private View img2ClickView;
  private View btnNextClickView;

  @UiThread
  public AddDataThreeActivity_ViewBinding(AddDataThreeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole view tree of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDataThreeActivity_ViewBinding(final AddDataThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method, if the layout lacks the id;
    // castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1ClickView = view;
    // DebouncingOnClickListener drops a click that comes before its posted re-enable has run, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDataThreeActivity target = this.target;
    // The first call clears target, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.btnNext = null;

    // Listeners are removed so the views no longer reference the activity.
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
