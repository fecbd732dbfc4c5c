/*
 * Binds HeTong's WebView, progress bar and sign button from its layout and forwards debounced sign
 * clicks to onViewClicked. unbind clears those fields and the listener, and throws if run twice.
 */
package com.welvilin.newcar.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class HeTong_ViewBinding implements Unbinder {
  private HeTong target;

  private View signView;

  @UiThread
  public HeTong_ViewBinding(HeTong target) {
    // With no explicit source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeTong_ViewBinding(final HeTong target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pg = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pg'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", Button.class);
    // The sign view is kept separately so unbind can remove its listener after the activity field
    // is cleared.
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeTong target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pg = null;
    target.sign = null;

    signView.setOnClickListener(null);
    signView = null;
  }
}
