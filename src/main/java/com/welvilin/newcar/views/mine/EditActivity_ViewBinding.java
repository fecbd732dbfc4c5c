/*
 * Binds EditActivity's text field, delete area and next button by id, and sends clicks on the
 * delete area and next button to the activity's onViewClicked, which tells them apart by view id.
 * The two clickable views are kept so unbind can detach their listeners. Unbind clears the
 * activity's fields and may run only once.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * Held apart from target.delete so the listener can still be removed after the target fields are
   * nulled; btnNextView does the same for the next button.
   */
  private View deleteView;

  private View btnNextView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Searches from the decor view, so setContentLayout must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", RelativeLayout.class);
    deleteView = view;
    // The listener is debounced: a second tap is dropped until a reset posted to the main thread
    // runs. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Throws on a repeated unbind instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.delete = null;
    target.btnNext = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
