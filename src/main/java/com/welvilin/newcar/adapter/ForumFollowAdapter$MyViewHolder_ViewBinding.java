/*
 * Connects ForumFollowAdapter's post-row holder to its row: the constructor looks up all seven
 * views (avatar, nickname, time, title, content, image and count) by id and stores them on the
 * holder, and unbind nulls each one.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ForumFollowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ForumFollowAdapter.MyViewHolder target;

  @UiThread
  public ForumFollowAdapter$MyViewHolder_ViewBinding(ForumFollowAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so the row layout
    // must keep all seven ids with these types, and the layout is shared with FourmAdapter.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFollowAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the holder no longer holds the row's
    // views.
    target.head = null;
    target.nickname = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.img = null;
    target.count = null;
  }
}
