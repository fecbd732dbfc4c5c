/*
 * Connects FeedBackActivity's content, upload, grid and submit fields to the layout and routes
 * clicks on the upload and submit views to onViewClicked. unbind undoes this by nulling the fields
 * and removing both listeners.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewBtnUpdate;

  private View viewBtnSub;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // A required view; a layout without btn_update makes this throw, with the field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", LinearLayout.class);
    // Kept so unbind can remove the click listener.
    viewBtnUpdate = view;
    // The debouncing listener ignores rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgListview = Utils.findRequiredViewAsType(source, R.id.img_listview, "field 'imgListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", TextView.class);
    // Kept so unbind can remove the click listener.
    viewBtnSub = view;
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
    FeedBackActivity target = this.target;
    // Because target has already been nulled, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnUpdate = null;
    target.imgListview = null;
    target.btnSub = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;
  }
}
