/*
 * Connects LoginActivity's annotated fields to its layout views. Clicks on the next button, the
 * one-key login text and the two document links all go to onViewClicked. The agreement checkbox is
 * only bound, with no listener, because the activity reads its state when next is tapped. unbind
 * clears all of this and may run once.
 */
package com.welvilin.newcar.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the four clickable views is held so unbind can remove its listener. The edit text and
   * the checkbox need no such field.
   */
  private View viewBtnNext;

  private View viewBtnAutoLogin;

  private View viewXieyi2;

  private View viewXieyi1;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw at bind time, with the field name in
    // the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // All four listeners call the same onViewClicked, whose switch on the view id picks the
    // action. Debouncing drops a repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_login, "field 'btnAutoLogin' and method 'onViewClicked'");
    target.btnAutoLogin = Utils.castView(view, R.id.btn_auto_login, "field 'btnAutoLogin'", TextView.class);
    viewBtnAutoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi2, "field 'xieyi2' and method 'onViewClicked'");
    target.xieyi2 = Utils.castView(view, R.id.xieyi2, "field 'xieyi2'", TextView.class);
    viewXieyi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi1, "field 'xieyi1' and method 'onViewClicked'");
    target.xieyi1 = Utils.castView(view, R.id.xieyi1, "field 'xieyi1'", TextView.class);
    viewXieyi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last and given no listener; LoginActivity reads isChecked when next is tapped.
    target.argee = Utils.findRequiredViewAsType(source, R.id.argee, "field 'argee'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnNext = null;
    target.btnAutoLogin = null;
    target.xieyi2 = null;
    target.xieyi1 = null;
    target.argee = null;

    // The listeners are detached after the fields are cleared, so the views stop calling the
    // released activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnAutoLogin.setOnClickListener(null);
    viewBtnAutoLogin = null;
    viewXieyi2.setOnClickListener(null);
    viewXieyi2 = null;
    viewXieyi1.setOnClickListener(null);
    viewXieyi1 = null;
  }
}
