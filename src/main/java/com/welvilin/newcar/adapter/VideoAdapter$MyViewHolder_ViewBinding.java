/*
 * Fills a VideoAdapter.MyViewHolder's bound fields from its row view: the NiceVideoPlayer and four
 * TextViews are found by id, checked by type and assigned, and unbind() nulls them. mController is
 * not touched here; it has no @BindView and is set later through setController. ButterKnife.bind
 * in the holder's constructor finds this class by name.
 */
package com.welvilin.newcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.MyViewHolder target;

  @UiThread
  public VideoAdapter$MyViewHolder_ViewBinding(VideoAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.MyViewHolder target = this.target;
    // target doubles as the bound flag. It is null once unbind has run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceVideoPlayer = null;
    target.time = null;
    target.name = null;
    target.zanCount = null;
    target.share = null;
  }
}
