/*
 * Fills the eleven view fields of an info-list row holder from the inflated row, and clears them
 * all again on unbind. The constructor must run on the row view before the adapter touches any
 * field. After unbind the holder's fields are null and this binding no longer refers to the
 * holder, so a further unbind throws IllegalStateException.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class InfoMationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InfoMationAdapter.MyViewHolder target;

  @UiThread
  public InfoMationAdapter$MyViewHolder_ViewBinding(InfoMationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the layout has no view with the id, or the view there is not of
    // the given class, construction fails with an exception that quotes the field name string.
    target.headListview = Utils.findRequiredViewAsType(source, R.id.head_listview, "field 'headListview'", RecyclerView.class);
    target.howTime = Utils.findRequiredViewAsType(source, R.id.how_time, "field 'howTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img_listview = Utils.findRequiredViewAsType(source, R.id.img_listview, "field 'img_listview'", RecyclerView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.btnHecar = Utils.findRequiredViewAsType(source, R.id.btn_hecar, "field 'btnHecar'", LinearLayout.class);
    target.btnZan = Utils.findRequiredViewAsType(source, R.id.btn_zan, "field 'btnZan'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of silently
    // nulling fields twice.
    this.target = null;

    target.headListview = null;
    target.howTime = null;
    target.content = null;
    target.name = null;
    target.img_listview = null;
    target.carName = null;
    target.zanCount = null;
    target.share = null;
    target.btnHecar = null;
    target.btnZan = null;
    target.btnShare = null;
  }
}
