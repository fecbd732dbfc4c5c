/*
 * Wires a BootPageActivity to its layout. It looks up the required pager view, stores it in the
 * activity's mIn_vp field and forwards debounced clicks on it to the activity's onClick. unbind
 * reverses both steps and may run only once.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class BootPageActivity_ViewBinding implements Unbinder {
  private BootPageActivity target;

  private View inViewpagerView;

  @UiThread
  public BootPageActivity_ViewBinding(BootPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BootPageActivity_ViewBinding(final BootPageActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the id is missing under source.
    view = Utils.findRequiredView(source, R.id.in_viewpager, "field 'mIn_vp' and method 'onClick'");
    target.mIn_vp = Utils.castView(view, R.id.in_viewpager, "field 'mIn_vp'", ViewPager.class);
    inViewpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BootPageActivity target = this.target;
    // A second unbind call reaches this throw because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIn_vp = null;

    inViewpagerView.setOnClickListener(null);
    inViewpagerView = null;
  }
}
