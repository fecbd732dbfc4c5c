/*
 * Binds the nine views of a HomeShaidanAdapter row holder, from the nested RecyclerView
 * head_listview to the name TextView. The constructor finds each view by id and type in the row
 * view and assigns it to the holder. unbind() sets all nine fields and target to null.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HomeShaidanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeShaidanAdapter.MyViewHolder target;

  @UiThread
  public HomeShaidanAdapter$MyViewHolder_ViewBinding(HomeShaidanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // head_listview is requested as a RecyclerView and btn_hecar as a LinearLayout; a row layout
    // with another view type under these ids makes the lookup throw.
    target.headListview = Utils.findRequiredViewAsType(source, R.id.head_listview, "field 'headListview'", RecyclerView.class);
    target.btn_hecar = Utils.findRequiredViewAsType(source, R.id.btn_hecar, "field 'btn_hecar'", LinearLayout.class);
    target.howTime = Utils.findRequiredViewAsType(source, R.id.how_time, "field 'howTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShaidanAdapter.MyViewHolder target = this.target;
    // Throws on a second call, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder reachable while the field is cleared ahead of releasing its
    // views.
    this.target = null;

    target.headListview = null;
    target.btn_hecar = null;
    target.howTime = null;
    target.content = null;
    target.img1 = null;
    target.carName = null;
    target.zanCount = null;
    target.share = null;
    target.name = null;
  }
}
