/*
 * Finds the six views of a car list row inside the row view and assigns them to the holder's
 * fields, and later clears them. All lookups happen in the constructor, so the holder can use its
 * fields right after ButterKnife.bind returns. unbind nulls the same six fields and works only
 * once for each binding.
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

public class AcCarListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AcCarListAdapter.MyViewHolder target;

  @UiThread
  public AcCarListAdapter$MyViewHolder_ViewBinding(AcCarListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops binding here with an error that names the
    // field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.open_layout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'open_layout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCarListAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.open_layout = null;
    target.name = null;
    target.sf = null;
    target.yg = null;
    target.buy = null;
  }
}
