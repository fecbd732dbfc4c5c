/*
 * Binds the text TextView and the img ImageView of an InfoAdapter holder from its content layout,
 * both required, and unbind clears the two fields so the holder no longer keeps them.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class InfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InfoAdapter.MyViewHolder target;

  @UiThread
  public InfoAdapter$MyViewHolder_ViewBinding(InfoAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoAdapter.MyViewHolder target = this.target;
    // Throws on a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.img = null;
  }
}
