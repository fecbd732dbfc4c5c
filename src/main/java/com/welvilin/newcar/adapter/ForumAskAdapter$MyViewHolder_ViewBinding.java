/*
 * Connects ForumAskAdapter's row holder to its row: the content, title and time text views are
 * found by id and assigned to the holder, and unbind sets them back to null.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class ForumAskAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ForumAskAdapter.MyViewHolder target;

  @UiThread
  public ForumAskAdapter$MyViewHolder_ViewBinding(ForumAskAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the view is not a TextView, so the error
    // shows up when the holder is built.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumAskAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
    target.time = null;
  }
}
