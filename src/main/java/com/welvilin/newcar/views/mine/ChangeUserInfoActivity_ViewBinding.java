/*
 * Wires a ChangeUserInfoActivity to its layout. The constructor looks up an image view, four text
 * views and five row layouts by id and stores them in the activity's fields. It routes clicks on
 * all five rows to the activity's single onViewClicked, which can tell them apart by the clicked
 * view. The clickable rows are also kept here so unbind can detach their listeners. Construction
 * must run after the layout is set, and unbind reverses it exactly once.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.Round90ImageView;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  /**
   * Kept apart from target.btnHead so unbind can still reach the view to remove its listener after
   * the target fields are cleared; the other four *View fields serve the same role.
   */
  private View btnHeadView;

  private View btnNickView;

  private View btnSexView;

  private View btnAgeView;

  private View btnLikecarView;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing id or a view of another type throws, and the quoted
    // text names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", Round90ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_head, "field 'btnHead' and method 'onViewClicked'");
    target.btnHead = Utils.castView(view, R.id.btn_head, "field 'btnHead'", LinearLayout.class);
    btnHeadView = view;
    // The debouncing listener lets one click through and drops further clicks until a reset posted
    // to the main thread runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nick, "field 'btnNick' and method 'onViewClicked'");
    target.btnNick = Utils.castView(view, R.id.btn_nick, "field 'btnNick'", LinearLayout.class);
    btnNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sex, "field 'btnSex' and method 'onViewClicked'");
    target.btnSex = Utils.castView(view, R.id.btn_sex, "field 'btnSex'", LinearLayout.class);
    btnSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_age, "field 'btnAge' and method 'onViewClicked'");
    target.btnAge = Utils.castView(view, R.id.btn_age, "field 'btnAge'", LinearLayout.class);
    btnAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLikecar = Utils.findRequiredViewAsType(source, R.id.tv_likecar, "field 'tvLikecar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_likecar, "field 'btnLikecar' and method 'onViewClicked'");
    target.btnLikecar = Utils.castView(view, R.id.btn_likecar, "field 'btnLikecar'", LinearLayout.class);
    btnLikecarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.btnHead = null;
    target.tvNick = null;
    target.btnNick = null;
    target.tvSex = null;
    target.btnSex = null;
    target.tvAge = null;
    target.btnAge = null;
    target.tvLikecar = null;
    target.btnLikecar = null;

    // Removing the listeners also drops the anonymous listeners, which hold a reference to the
    // activity.
    btnHeadView.setOnClickListener(null);
    btnHeadView = null;
    btnNickView.setOnClickListener(null);
    btnNickView = null;
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnAgeView.setOnClickListener(null);
    btnAgeView = null;
    btnLikecarView.setOnClickListener(null);
    btnLikecarView = null;
  }
}
