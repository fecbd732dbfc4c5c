/*
 * Fills the annotated view fields of MainActivity. It looks up each view id under a root view and
 * casts it to its field's type. unbind nulls the same fields and clears the target, so a second
 * unbind throws IllegalStateException.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookups below need setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or the view has another
    // type; the quoted field name goes into that error message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rb_a, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rb_b, "field 'rbB'", RadioButton.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rb_c, "field 'rbC'", RadioButton.class);
    target.rbD = Utils.findRequiredViewAsType(source, R.id.rb_d, "field 'rbD'", RadioButton.class);
    target.rbE = Utils.findRequiredViewAsType(source, R.id.rb_e, "field 'rbE'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.rbE = null;
    target.rgMain = null;
  }
}
