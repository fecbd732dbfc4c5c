/*
 * Connects WXPayEntryActivity's views and click handlers: each of the four views is looked up by
 * id, cast into the target's field and given a debouncing click listener. The two checkbox images
 * and the pay button call onViewClicked(View), which switches on the view id, while the agreement
 * text calls the no-argument overload. unbind clears the target's fields and the listeners, and a
 * second call throws because target is already null.
 */
package com.welvilin.newcar.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View viewCbZfb;

  private View viewCbWx;

  private View viewBtnPay;

  private View viewXieyi;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Binds against the window's decor view, so the content layout must already be set; onCreate
    // calls ButterKnife.bind only after setContentLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is not present under source.
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'onViewClicked'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", ImageView.class);
    viewCbZfb = view;
    // The debouncing listener drops a click that follows another too closely, so rapid repeat taps
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", ImageView.class);
    viewCbWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The agreement text goes to the no-argument onViewClicked instead of the id switch.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // Guards against unbinding twice; target is set to null right after, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbZfb = null;
    target.cbWx = null;
    target.btnPay = null;
    target.xieyi = null;

    // The listeners are removed from the stored views as well, because each anonymous listener
    // keeps a reference to the target activity.
    viewCbZfb.setOnClickListener(null);
    viewCbZfb = null;
    viewCbWx.setOnClickListener(null);
    viewCbWx = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
