/*
 * Binds ForumSendListActivity's list field from its view tree and nulls it on unbind, using the
 * decor view as the root when no source view is passed.
 */
package com.welvilin.newcar.views.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ForumSendListActivity_ViewBinding implements Unbinder {
  private ForumSendListActivity target;

  @UiThread
  public ForumSendListActivity_ViewBinding(ForumSendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumSendListActivity_ViewBinding(ForumSendListActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumSendListActivity target = this.target;
    // Keeps unbind single-use: target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
