/*
 * Connects InfomationActivity's view fields to their views. The constructors look up each id in
 * the given view tree, by default the window's decor view, and assign the result to its field;
 * unbind sets the fields back to null. ButterKnife throws if a required view is missing or has
 * another type.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.zhouwei.mzbanner.MZBannerView;

public class InfomationActivity_ViewBinding implements Unbinder {
  private InfomationActivity target;

  @UiThread
  public InfomationActivity_ViewBinding(InfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfomationActivity_ViewBinding(InfomationActivity target, View source) {
    this.target = target;

    target.tagListview = Utils.findRequiredViewAsType(source, R.id.tag_listview, "field 'tagListview'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage, "field 'barrageView'", BarrageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // top_view is fetched as a plain View, so no type cast is checked.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationActivity target = this.target;
    // unbind may be called only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagListview = null;
    target.listview = null;
    target.barrageView = null;
    target.banner = null;
    target.layout = null;
    target.top_view = null;
  }
}
