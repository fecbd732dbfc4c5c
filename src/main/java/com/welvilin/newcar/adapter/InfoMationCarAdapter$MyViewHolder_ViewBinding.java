/*
 * Connects a feed row's holder to its layout. The constructor looks up each of the ten views by id
 * inside source and stores it in the matching holder field. These are two RecyclerViews, four
 * TextViews and three LinearLayout buttons. unbind takes the holder back and nulls every one of
 * those fields, so the views can be freed with the row.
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

public class InfoMationCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InfoMationCarAdapter.MyViewHolder target;

  @UiThread
  public InfoMationCarAdapter$MyViewHolder_ViewBinding(InfoMationCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.headListview = Utils.findRequiredViewAsType(source, R.id.head_listview, "field 'headListview'", RecyclerView.class);
    target.howTime = Utils.findRequiredViewAsType(source, R.id.how_time, "field 'howTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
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
    InfoMationCarAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws. Clearing target before the fields
    // means even a partial first run blocks a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headListview = null;
    target.howTime = null;
    target.content = null;
    target.img_listview = null;
    target.carName = null;
    target.zanCount = null;
    target.share = null;
    target.btnHecar = null;
    target.btnZan = null;
    target.btnShare = null;
  }
}
