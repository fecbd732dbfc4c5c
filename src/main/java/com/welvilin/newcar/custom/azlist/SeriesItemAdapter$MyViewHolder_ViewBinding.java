package com.welvilin.newcar.custom.azlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

/**
 * Fills a series row holder's name field by looking it up by id in the row view, failing if it is
 * missing or not a TextView. unbind nulls the field and the stored holder.
 */
public class SeriesItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SeriesItemAdapter.MyViewHolder target;

  @UiThread
  public SeriesItemAdapter$MyViewHolder_ViewBinding(SeriesItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesItemAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
