/*
 * Connects ForumDetailsActivity's annotated fields to the views found by id. Taps on the back,
 * add, btn_follow and btn_send views are routed to its single onViewClicked, which switches on the
 * view id. Those four clickable views are also kept in fields of their own so unbind can detach
 * their listeners after clearing the activity's view references. Each binding can be unbound only
 * once.
 */
package com.welvilin.newcar.views.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.Round90ImageView;

public class ForumDetailsActivity_ViewBinding implements Unbinder {
  private ForumDetailsActivity target;

  /**
   * Each of these four fields exists only so unbind can remove the listener it set.
   */
  private View viewBack;

  private View viewAdd;

  private View viewBtnFollow;

  private View viewBtnSend;

  @UiThread
  public ForumDetailsActivity_ViewBinding(ForumDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailsActivity_ViewBinding(final ForumDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any bound id stops binding at that view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Taps go through ButterKnife's debouncing listener, which calls the activity's onViewClicked
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    // Views without a click method are found and cast in one step.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", Round90ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    target.rateCount = Utils.findRequiredViewAsType(source, R.id.rate_count, "field 'rateCount'", TextView.class);
    target.rateListview = Utils.findRequiredViewAsType(source, R.id.rate_listview, "field 'rateListview'", RecyclerView.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", ImageView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.imgListview = Utils.findRequiredViewAsType(source, R.id.img_listview, "field 'imgListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references, so views are no longer reachable through the activity
    // after unbind.
    target.back = null;
    target.etSearch = null;
    target.add = null;
    target.title = null;
    target.userIcon = null;
    target.nickname = null;
    target.time = null;
    target.content = null;
    target.followCount = null;
    target.btnFollow = null;
    target.rateCount = null;
    target.rateListview = null;
    target.etRate = null;
    target.btnSend = null;
    target.ivSc = null;
    target.searchLayout = null;
    target.imgListview = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // a reference to it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
