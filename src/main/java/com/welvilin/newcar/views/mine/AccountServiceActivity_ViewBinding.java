/*
 * Finds the btn_exit and btn_zhuxiao rows in AccountServiceActivity's layout, assigns them to its
 * fields and forwards their clicks to onViewClicked; unbind clears the fields and listeners and
 * may run only once.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class AccountServiceActivity_ViewBinding implements Unbinder {
  private AccountServiceActivity target;

  private View btnExitClick;

  private View btnZhuxiaoClick;

  @UiThread
  public AccountServiceActivity_ViewBinding(AccountServiceActivity target) {
    // The decor view is the search root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountServiceActivity_ViewBinding(final AccountServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", LinearLayout.class);
    btnExitClick = view;
    // Each row gets its own debouncing listener, but both end in the same onViewClicked, which
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuxiao, "field 'btnZhuxiao' and method 'onViewClicked'");
    target.btnZhuxiao = Utils.castView(view, R.id.btn_zhuxiao, "field 'btnZhuxiao'", LinearLayout.class);
    btnZhuxiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountServiceActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;
    target.btnZhuxiao = null;

    btnExitClick.setOnClickListener(null);
    btnExitClick = null;
    btnZhuxiaoClick.setOnClickListener(null);
    btnZhuxiaoClick = null;
  }
}
