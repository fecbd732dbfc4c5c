/*
 * Finds InsureActivity's views by id and routes clicks on the two download links and the two proof
 * slots to onViewClicked; unbind later undoes all of it. The one-argument constructor searches the
 * window's decor view. The two-argument constructor does the lookups and fails if a required view
 * is missing or has the wrong type. The four clickable views are kept so unbind can clear their
 * listeners.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class InsureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released, so a second unbind throws.
   */
  private InsureActivity target;

  private View viewAdd2;

  private View viewAdd1;

  private View viewDown1;

  private View viewDown2;

  @UiThread
  public InsureActivity_ViewBinding(InsureActivity target) {
    // Searching the decor view finds views from the content layout, so this must run after
    // setContentLayout, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureActivity_ViewBinding(final InsureActivity target, View source) {
    this.target = target;

    View view;
    target.downimg1 = Utils.findRequiredViewAsType(source, R.id.downimg1, "field 'downimg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.down1, "field 'down1' and method 'onViewClicked'");
    target.down1 = Utils.castView(view, R.id.down1, "field 'down1'", TextView.class);
    viewDown1 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add1, "field 'add1' and method 'onViewClicked'");
    target.add1 = Utils.castView(view, R.id.add1, "field 'add1'", ImageView.class);
    viewAdd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.downimg2 = Utils.findRequiredViewAsType(source, R.id.downimg2, "field 'downimg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.down2, "field 'down2' and method 'onViewClicked'");
    target.down2 = Utils.castView(view, R.id.down2, "field 'down2'", TextView.class);
    viewDown2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add2, "field 'add2' and method 'onViewClicked'");
    target.add2 = Utils.castView(view, R.id.add2, "field 'add2'", ImageView.class);
    viewAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downimg1 = null;
    target.down1 = null;
    target.add1 = null;
    target.downimg2 = null;
    target.down2 = null;
    target.add2 = null;
    target.layout1 = null;
    target.layout2 = null;

    // Listeners are removed through the kept views, because the target fields were set to null
    // just above.
    viewDown1.setOnClickListener(null);
    viewDown1 = null;
    viewAdd1.setOnClickListener(null);
    viewAdd1 = null;
    viewDown2.setOnClickListener(null);
    viewDown2 = null;
    viewAdd2.setOnClickListener(null);
    viewAdd2 = null;
  }
}
