/*
 * Binds InfoDetailsActivity's text fields, two RecyclerViews and three button layouts from its
 * layout, and attaches debounced click listeners to the buttons. Like and share clicks both go to
 * onViewClicked(View), which tells them apart by id. The car button goes to the no-argument
 * onViewClicked. unbind nulls every field, detaches the three listeners and throws if called a
 * second time.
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

public class InfoDetailsActivity_ViewBinding implements Unbinder {
  private InfoDetailsActivity target;

  private View btnZanView;
  private View btnShareView;
  private View btnLikecarView;

  @UiThread
  public InfoDetailsActivity_ViewBinding(InfoDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailsActivity_ViewBinding(final InfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.headListview = Utils.findRequiredViewAsType(source, R.id.head_listview, "field 'headListview'", RecyclerView.class);
    target.howTime = Utils.findRequiredViewAsType(source, R.id.how_time, "field 'howTime'", TextView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    // Like and share get the same listener shape, passing the clicked view so the activity can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.btn_zan, "field 'btnZan' and method 'onViewClicked'");
    target.btnZan = Utils.castView(view, R.id.btn_zan, "field 'btnZan'", LinearLayout.class);
    btnZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_likecar, "field 'btnLikecar' and method 'onViewClicked'");
    target.btnLikecar = Utils.castView(view, R.id.btn_likecar, "field 'btnLikecar'", LinearLayout.class);
    // Each clickable view is also kept here so unbind can detach its listener after the activity
    // fields are cleared.
    btnLikecarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This call passes no view, which selects the overload that opens the car details.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.name = null;
    target.headListview = null;
    target.howTime = null;
    target.carName = null;
    target.listview = null;
    target.zanCount = null;
    target.btnZan = null;
    target.btnShare = null;
    target.btnLikecar = null;

    // Listener removal uses the saved views, since the activity fields were already nulled.
    btnZanView.setOnClickListener(null);
    btnZanView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnLikecarView.setOnClickListener(null);
    btnLikecarView = null;
  }
}
