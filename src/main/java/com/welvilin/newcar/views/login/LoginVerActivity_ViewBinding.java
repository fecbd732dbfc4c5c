/*
 * Looks up the code input, the number text, the login button and the xieyi1 and xieyi2 texts in
 * LoginVerActivity's layout and stores them in the activity's fields. It sends clicks on the
 * button and on both texts to the activity's one onViewClicked, which tells them apart by view id.
 * The constructor does every lookup and listener setup, and unbind undoes it, only once.
 */
package com.welvilin.newcar.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class LoginVerActivity_ViewBinding implements Unbinder {
  private LoginVerActivity target;

  private View btnLoginClick;

  private View xieyi2Click;

  private View xieyi1Click;

  @UiThread
  public LoginVerActivity_ViewBinding(LoginVerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerActivity_ViewBinding(final LoginVerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the quoted field name in the
    // message, so a layout change that drops or retypes a view fails as soon as binding runs.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClick = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi2, "field 'xieyi2' and method 'onViewClicked'");
    target.xieyi2 = Utils.castView(view, R.id.xieyi2, "field 'xieyi2'", TextView.class);
    xieyi2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi1, "field 'xieyi1' and method 'onViewClicked'");
    target.xieyi1 = Utils.castView(view, R.id.xieyi1, "field 'xieyi1'", TextView.class);
    xieyi1Click = view;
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
    LoginVerActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etNum = null;
    target.btnLogin = null;
    target.xieyi2 = null;
    target.xieyi1 = null;

    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    xieyi2Click.setOnClickListener(null);
    xieyi2Click = null;
    xieyi1Click.setOnClickListener(null);
    xieyi1Click = null;
  }
}
