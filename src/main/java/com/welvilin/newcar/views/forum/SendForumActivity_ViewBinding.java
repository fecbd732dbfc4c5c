/*
 * Connects SendForumActivity's fields to the views in its layout and routes clicks on back, send
 * and select to onViewClicked. The one-argument constructor uses the window's decor view as the
 * root. The other constructor looks up each view by id and keeps the three clickable ones so that
 * unbind can remove their listeners. unbind nulls every field and listener and throws if it is
 * called a second time.
 */
package com.welvilin.newcar.views.forum;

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

public class SendForumActivity_ViewBinding implements Unbinder {
  private SendForumActivity target;

  private View backView;

  private View sendView;

  private View selectView;

  @UiThread
  public SendForumActivity_ViewBinding(SendForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendForumActivity_ViewBinding(final SendForumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener ignores a further click that arrives right after one it has just
    // handled, which limits repeated taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", LinearLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four need only fields and no listeners, so each is found and cast in one step.
    target.imgListview = Utils.findRequiredViewAsType(source, R.id.img_listview, "field 'imgListview'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendForumActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.select = null;
    target.imgListview = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTheme = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
