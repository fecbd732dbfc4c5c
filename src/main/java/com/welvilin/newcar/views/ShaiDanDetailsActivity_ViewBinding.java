/*
 * Connects ShaiDanDetailsActivity's annotated fields to the views of its layout and later releases
 * them. The constructor finds each view by id, failing if one is missing, and gives the three
 * buttons debouncing listeners that call onViewClicked. It keeps those button views so unbind can
 * remove the listeners, and unbind nulls every field and may run only once.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ShaiDanDetailsActivity_ViewBinding implements Unbinder {
  private ShaiDanDetailsActivity target;

  private View btnHecarView;

  private View btnZanView;

  private View btnShareView;

  @UiThread
  public ShaiDanDetailsActivity_ViewBinding(ShaiDanDetailsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaiDanDetailsActivity_ViewBinding(final ShaiDanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent from the layout
    // or the view has another type.
    target.headListview = Utils.findRequiredViewAsType(source, R.id.head_listview, "field 'headListview'", RecyclerView.class);
    target.howTime = Utils.findRequiredViewAsType(source, R.id.how_time, "field 'howTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgListview = Utils.findRequiredViewAsType(source, R.id.img_listview, "field 'imgListview'", RecyclerView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hecar, "field 'btnHecar' and method 'onViewClicked'");
    target.btnHecar = Utils.castView(view, R.id.btn_hecar, "field 'btnHecar'", LinearLayout.class);
    // Kept only so unbind can detach the listener from this view.
    btnHecarView = view;
    // The debouncing listener drops a tap that comes too soon after another one, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_zan, "field 'btnZan' and method 'onViewClicked'");
    target.btnZan = Utils.castView(view, R.id.btn_zan, "field 'btnZan'", LinearLayout.class);
    btnZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaiDanDetailsActivity target = this.target;
    // Nulling target before the fields makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headListview = null;
    target.howTime = null;
    target.name = null;
    target.content = null;
    target.imgListview = null;
    target.carName = null;
    target.btnHecar = null;
    target.zanCount = null;
    target.btnZan = null;
    target.share = null;
    target.btnShare = null;

    // Listeners are removed through the saved views, which still works after the target fields
    // above have been nulled.
    btnHecarView.setOnClickListener(null);
    btnHecarView = null;
    btnZanView.setOnClickListener(null);
    btnZanView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
