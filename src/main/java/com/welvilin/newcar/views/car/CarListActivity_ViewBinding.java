/*
 * Connects CarListActivity to its inflated layout. The constructor looks up each view by resource
 * id and stores it in the activity's fields. For the ten button views it also attaches a
 * debouncing click listener that forwards to target.onViewClicked. Those ten views are kept in
 * this object's own fields, so unbind() can detach their listeners after it clears the activity's
 * fields. Construction needs the layout already in place, because each required lookup throws when
 * its id is absent or has the wrong type. unbind() works once; a second call throws.
 */
package com.welvilin.newcar.views.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;

public class CarListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() sets it to null, and that null is what marks the bindings
   * as already cleared.
   */
  private CarListActivity target;

  /**
   * Held only so unbind() can remove this view's click listener. Each *ClickView field below
   * follows the same pattern.
   */
  private View btnLocalClickView;

  private View btnThinkLikeClickView;

  private View btnMsgClickView;

  private View btnHistroyClickView;

  private View btnFollowClickView;

  private View btnCustomClickView;

  private View btnAClickView;

  private View btnBClickView;

  private View btnCClickView;

  private View btnDClickView;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole window
   * content. The activity's content view must therefore be set before this runs.
   */
  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that all ids are searched under. Any id that is missing, or whose view is
   * not of the requested class, fails here with an exception naming the field in the description
   * string.
   */
  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the activity field,
    // remembered in the matching *ClickView field, then given its listener.
    View view;
    target.recommendListview = Utils.findRequiredViewAsType(source, R.id.recommend_listview, "field 'recommendListview'", RecyclerView.class);
    target.carListview = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'carListview'", RecyclerView.class);
    // The description names both the field and the handler, so a failed lookup reports every use
    // of that id.
    view = Utils.findRequiredView(source, R.id.btn_local, "field 'btnLocal' and method 'onViewClicked'");
    target.btnLocal = Utils.castView(view, R.id.btn_local, "field 'btnLocal'", ImageView.class);
    btnLocalClickView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous click has
    // been handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button calls this same handler with the clicked view, so telling the buttons apart
        // is left to the handler and the view it receives.
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_think_like, "field 'btnThinkLike' and method 'onViewClicked'");
    target.btnThinkLike = Utils.castView(view, R.id.btn_think_like, "field 'btnThinkLike'", TextView.class);
    btnThinkLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
    btnMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_histroy, "field 'btnHistroy' and method 'onViewClicked'");
    target.btnHistroy = Utils.castView(view, R.id.btn_histroy, "field 'btnHistroy'", TextView.class);
    btnHistroyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    btnFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom, "field 'btnCustom' and method 'onViewClicked'");
    target.btnCustom = Utils.castView(view, R.id.btn_custom, "field 'btnCustom'", TextView.class);
    btnCustomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lettered row A to D binds a name text, a value text and a clickable LinearLayout
    // container. Only the container gets a listener.
    target.tvNameA = Utils.findRequiredViewAsType(source, R.id.tv_name_a, "field 'tvNameA'", TextView.class);
    target.tvValueA = Utils.findRequiredViewAsType(source, R.id.tv_value_a, "field 'tvValueA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_a, "field 'btnA' and method 'onViewClicked'");
    target.btnA = Utils.castView(view, R.id.btn_a, "field 'btnA'", LinearLayout.class);
    btnAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameB = Utils.findRequiredViewAsType(source, R.id.tv_name_b, "field 'tvNameB'", TextView.class);
    target.tvValueB = Utils.findRequiredViewAsType(source, R.id.tv_value_b, "field 'tvValueB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_b, "field 'btnB' and method 'onViewClicked'");
    target.btnB = Utils.castView(view, R.id.btn_b, "field 'btnB'", LinearLayout.class);
    btnBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameC = Utils.findRequiredViewAsType(source, R.id.tv_name_c, "field 'tvNameC'", TextView.class);
    target.tvValueC = Utils.findRequiredViewAsType(source, R.id.tv_value_c, "field 'tvValueC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_c, "field 'btnC' and method 'onViewClicked'");
    target.btnC = Utils.castView(view, R.id.btn_c, "field 'btnC'", LinearLayout.class);
    btnCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameD = Utils.findRequiredViewAsType(source, R.id.tv_name_d, "field 'tvNameD'", TextView.class);
    target.tvValueD = Utils.findRequiredViewAsType(source, R.id.tv_value_d, "field 'tvValueD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_d, "field 'btnD' and method 'onViewClicked'");
    target.btnD = Utils.castView(view, R.id.btn_d, "field 'btnD'", LinearLayout.class);
    btnDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views get no click handler here and are only assigned.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.hisListview = Utils.findRequiredViewAsType(source, R.id.his_listview, "field 'hisListview'", RecyclerView.class);
    target.followListview = Utils.findRequiredViewAsType(source, R.id.follow_listview, "field 'followListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first, so the field can be nulled before the activity's fields
    // are cleared.
    CarListActivity target = this.target;
    // Guards against a second unbind, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are no longer reachable through the
    // activity.
    target.recommendListview = null;
    target.carListview = null;
    target.btnLocal = null;
    target.tvCity = null;
    target.btnThinkLike = null;
    target.btnMsg = null;
    target.btnHistroy = null;
    target.btnFollow = null;
    target.btnCustom = null;
    target.tvNameA = null;
    target.tvValueA = null;
    target.btnA = null;
    target.tvNameB = null;
    target.tvValueB = null;
    target.btnB = null;
    target.tvNameC = null;
    target.tvValueC = null;
    target.btnC = null;
    target.tvNameD = null;
    target.tvValueD = null;
    target.btnD = null;
    target.etSearch = null;
    target.hisListview = null;
    target.followListview = null;

    // Each anonymous listener captured the final target activity. Removing the listeners stops a
    // view that is kept elsewhere from keeping the activity reachable.
    btnLocalClickView.setOnClickListener(null);
    btnLocalClickView = null;
    btnThinkLikeClickView.setOnClickListener(null);
    btnThinkLikeClickView = null;
    btnMsgClickView.setOnClickListener(null);
    btnMsgClickView = null;
    btnHistroyClickView.setOnClickListener(null);
    btnHistroyClickView = null;
    btnFollowClickView.setOnClickListener(null);
    btnFollowClickView = null;
    btnCustomClickView.setOnClickListener(null);
    btnCustomClickView = null;
    btnAClickView.setOnClickListener(null);
    btnAClickView = null;
    btnBClickView.setOnClickListener(null);
    btnBClickView = null;
    btnCClickView.setOnClickListener(null);
    btnCClickView = null;
    btnDClickView.setOnClickListener(null);
    btnDClickView = null;
  }
}
