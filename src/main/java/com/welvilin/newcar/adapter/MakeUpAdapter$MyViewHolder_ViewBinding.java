/*
 * Connects a payment row's holder to its layout. The constructor looks up the two name texts, the
 * pay text and the background layout by id and stores them on the holder. unbind clears all four
 * fields.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class MakeUpAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MakeUpAdapter.MyViewHolder target;

  @UiThread
  public MakeUpAdapter$MyViewHolder_ViewBinding(MakeUpAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeUpAdapter.MyViewHolder target = this.target;
    // unbind may run once. target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1 = null;
    target.name2 = null;
    target.pay = null;
    target.bg = null;
  }
}
