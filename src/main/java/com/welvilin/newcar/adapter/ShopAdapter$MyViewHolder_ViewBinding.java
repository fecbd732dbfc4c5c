/*
 * Connects a ShopAdapter.MyViewHolder to the views in its row: the constructor finds six views in
 * the source view by id, checks each one's type and stores it in the holder's fields, and unbind()
 * sets those fields back to null. ButterKnife.bind in the holder's constructor finds this class by
 * its name, so the ids and field names here must match the holder's @BindView annotations. A
 * missing id makes Utils.findRequiredViewAsType throw.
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

public class ShopAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null in unbind, which is how a second unbind call is
   * detected and refused.
   */
  private ShopAdapter.MyViewHolder target;

  @UiThread
  public ShopAdapter$MyViewHolder_ViewBinding(ShopAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error text, so a layout without R.id.image_view_icon
    // fails with a message naming imageViewIcon.
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.image_view_icon, "field 'imageViewIcon'", ImageView.class);
    target.tvTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_tvStoreName, "field 'tvTvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_Distance, "field 'tvStoreDistance'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", LinearLayout.class);
    target.tvBtnDaohang = Utils.findRequiredViewAsType(source, R.id.tv_btn_daohang, "field 'tvBtnDaohang'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.tvTvStoreName = null;
    target.tvStoreAddress = null;
    target.tvStoreDistance = null;
    target.callPhone = null;
    target.tvBtnDaohang = null;
  }
}
