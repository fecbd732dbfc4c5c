/*
 * Binds each view field of a CarAdapter row holder to the view with the matching id inside the
 * inflated row, and clears those fields again on unbind. The constructor looks up nine views
 * through ButterKnife's required-view helper, which throws when a view is missing or has the wrong
 * type. The description string passed with each lookup names the field in that error. unbind nulls
 * the held holder first and then every bound field.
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

public class CarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CarAdapter.MyViewHolder target;

  @UiThread
  public CarAdapter$MyViewHolder_ViewBinding(CarAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.open_layout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'open_layout'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    target.xundijia = Utils.findRequiredViewAsType(source, R.id.xundijia, "field 'xundijia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.MyViewHolder target = this.target;
    // The holder reference is nulled just below, so a second unbind lands here and throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_layout = null;
    target.img = null;
    target.top = null;
    target.name = null;
    target.sf = null;
    target.yg = null;
    target.zdj = null;
    target.btn_buy = null;
    target.xundijia = null;
  }
}
