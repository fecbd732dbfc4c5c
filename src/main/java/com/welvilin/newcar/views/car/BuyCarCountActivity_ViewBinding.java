/*
 * Connects BuyCarCountActivity to its layout with ButterKnife. The constructor looks up each view
 * inside source, casts it to TextView and stores it in the activity's field. For the eight
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked. The
 * clickable views are kept in this object so that unbind can later detach their listeners and null
 * every field, after which the binding cannot be used again.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class BuyCarCountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private BuyCarCountActivity target;

  /**
   * Kept separately from the activity's fields because unbind nulls those first and still needs
   * these references to remove the listeners.
   */
  private View sf1ClickView;
  private View sf2ClickView;
  private View sf3ClickView;
  private View sf4ClickView;
  private View yg1ClickView;
  private View yg2ClickView;
  private View yg3ClickView;
  private View btnShenqingClickView;

  @UiThread
  public BuyCarCountActivity_ViewBinding(BuyCarCountActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the
    // activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarCountActivity_ViewBinding(final BuyCarCountActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source; the description string names the
    // field, and the method if there is one, in that error.
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sf1, "field 'sf1' and method 'onViewClicked'");
    target.sf1 = Utils.castView(view, R.id.sf1, "field 'sf1'", TextView.class);
    sf1ClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked with
    // the clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf2, "field 'sf2' and method 'onViewClicked'");
    target.sf2 = Utils.castView(view, R.id.sf2, "field 'sf2'", TextView.class);
    sf2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf3, "field 'sf3' and method 'onViewClicked'");
    target.sf3 = Utils.castView(view, R.id.sf3, "field 'sf3'", TextView.class);
    sf3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf4, "field 'sf4' and method 'onViewClicked'");
    target.sf4 = Utils.castView(view, R.id.sf4, "field 'sf4'", TextView.class);
    sf4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_mon and tv_sf only display results, so they are bound without a listener and have no
    // stored click view.
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yg1, "field 'yg1' and method 'onViewClicked'");
    target.yg1 = Utils.castView(view, R.id.yg1, "field 'yg1'", TextView.class);
    yg1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yg2, "field 'yg2' and method 'onViewClicked'");
    target.yg2 = Utils.castView(view, R.id.yg2, "field 'yg2'", TextView.class);
    yg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yg3, "field 'yg3' and method 'onViewClicked'");
    target.yg3 = Utils.castView(view, R.id.yg3, "field 'yg3'", TextView.class);
    yg3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shenqing, "field 'btnShenqing' and method 'onViewClicked'");
    target.btnShenqing = Utils.castView(view, R.id.btn_shenqing, "field 'btnShenqing'", TextView.class);
    btnShenqingClickView = view;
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
    BuyCarCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding these views after unbind.
    target.tvSf = null;
    target.sf1 = null;
    target.sf2 = null;
    target.sf3 = null;
    target.sf4 = null;
    target.tvMon = null;
    target.yg1 = null;
    target.yg2 = null;
    target.yg3 = null;
    target.btnShenqing = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable.
    sf1ClickView.setOnClickListener(null);
    sf1ClickView = null;
    sf2ClickView.setOnClickListener(null);
    sf2ClickView = null;
    sf3ClickView.setOnClickListener(null);
    sf3ClickView = null;
    sf4ClickView.setOnClickListener(null);
    sf4ClickView = null;
    yg1ClickView.setOnClickListener(null);
    yg1ClickView = null;
    yg2ClickView.setOnClickListener(null);
    yg2ClickView = null;
    yg3ClickView.setOnClickListener(null);
    yg3ClickView = null;
    btnShenqingClickView.setOnClickListener(null);
    btnShenqingClickView = null;
  }
}
