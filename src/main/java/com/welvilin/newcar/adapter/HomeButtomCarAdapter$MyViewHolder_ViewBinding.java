/*
 * Binds the eight views of a HomeButtomCarAdapter row holder. The constructor looks each one up by
 * id and type in the row view and stores it in the holder's matching field. unbind() sets every
 * one of those fields back to null. The holder's own ButterKnife.bind(this, view) call is what
 * reaches this class, and each binding can be released once.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HomeButtomCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeButtomCarAdapter.MyViewHolder target;

  @UiThread
  public HomeButtomCarAdapter$MyViewHolder_ViewBinding(HomeButtomCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id or the view is not
    // of the given class, and the quoted field name appears in that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.open_layout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'open_layout'", LinearLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeButtomCarAdapter.MyViewHolder target = this.target;
    // After the first unbind() target is null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.open_layout = null;
    target.top = null;
    target.name = null;
    target.sf = null;
    target.yg = null;
    target.zdj = null;
    target.btn_buy = null;
  }
}
