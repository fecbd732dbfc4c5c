/*
 * Connects MineActivity to its inflated layout and later disconnects it. The constructor finds
 * each view by id, stores it in the activity's matching field, and gives each row a
 * DebouncingOnClickListener. Those listeners forward to onViewClicked(View), except
 * btn_daibuchong's, which calls the no-argument onViewClicked(). Each row view is also kept in a
 * private field here, so unbind can remove its listener after the activity's fields have been
 * cleared. The binder holds its target until unbind, and a second unbind throws.
 */
package com.welvilin.newcar.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.Round90ImageView;

/**
 * Implements ButterKnife's Unbinder, so this object's unbind undoes what its constructor set up.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is also what makes a repeated
   * unbind fail.
   */
  private MineActivity target;

  /**
   * Each viewBtn* field keeps the row view whose listener this object installed. unbind nulls the
   * activity's fields first, so these private references are what it uses to reach the views
   * afterwards.
   */
  private View viewBtnAllOrder;

  private View viewBtnWaitHeadPay;

  private View viewBtnWaitGetGood;

  private View viewBtnCustom;

  private View viewBtnHelp;

  private View viewBtnFeedBack;

  private View viewBtnCallCenter;

  private View viewBtnAboutUs;

  private View viewBtnYinsi;

  private View viewBtnYonghu;

  private View viewBtnAccountService;

  private View viewBtnFollow;

  private View viewBtnCard;

  private View viewBtnChangeInfo;

  private View viewBtnFourmFollow;

  private View viewBtnFourmAsk;

  private View viewBtnFourmSend;

  /**
   * Holds the one row whose listener calls the no-argument handler.
   */
  private View viewBtnDaibuchong;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content. This works only after the activity has set its content view.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in layout order: each display field gets one lookup, and each row gets a
   * lookup, a cast, a stored reference and a listener. A missing id makes ButterKnife's
   * findRequired* call throw an IllegalStateException that quotes the description string. A layout
   * without one of these ids therefore fails here, not later on a null field.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // view is reused for every clickable row and holds each one only until that row has been
    // stored and given its listener.
    View view;
    // Display-only views are found and type-checked in a single call. A view of another class
    // fails with a message naming the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", Round90ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    // The description names both the field and the handler method, so a missing-view error points
    // to both uses of the id.
    view = Utils.findRequiredView(source, R.id.btn_all_order, "field 'btnAllOrder' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is assigned to btnAllOrder.
    target.btnAllOrder = Utils.castView(view, R.id.btn_all_order, "field 'btnAllOrder'", LinearLayout.class);
    viewBtnAllOrder = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    // doClick passes the tapped view on, so onViewClicked(View) can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadPayCount = Utils.findRequiredViewAsType(source, R.id.tv_head_pay_count, "field 'tvHeadPayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wait_head_pay, "field 'btnWaitHeadPay' and method 'onViewClicked'");
    target.btnWaitHeadPay = Utils.castView(view, R.id.btn_wait_head_pay, "field 'btnWaitHeadPay'", LinearLayout.class);
    viewBtnWaitHeadPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWaitGet is display-only, so it gets a lookup and no listener.
    target.tvWaitGet = Utils.findRequiredViewAsType(source, R.id.tv_wait_get, "field 'tvWaitGet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wait_get_good, "field 'btnWaitGetGood' and method 'onViewClicked'");
    target.btnWaitGetGood = Utils.castView(view, R.id.btn_wait_get_good, "field 'btnWaitGetGood'", LinearLayout.class);
    viewBtnWaitGetGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom, "field 'btnCustom' and method 'onViewClicked'");
    target.btnCustom = Utils.castView(view, R.id.btn_custom, "field 'btnCustom'", LinearLayout.class);
    viewBtnCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", LinearLayout.class);
    viewBtnHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feed_back, "field 'btnFeedBack' and method 'onViewClicked'");
    target.btnFeedBack = Utils.castView(view, R.id.btn_feed_back, "field 'btnFeedBack'", LinearLayout.class);
    viewBtnFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_center, "field 'btnCallCenter' and method 'onViewClicked'");
    target.btnCallCenter = Utils.castView(view, R.id.btn_call_center, "field 'btnCallCenter'", LinearLayout.class);
    viewBtnCallCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_about_us gets the same forwarding listener as the other rows, so its taps also enter
    // onViewClicked(View) and go through its switch.
    view = Utils.findRequiredView(source, R.id.btn_about_us, "field 'btnAboutUs' and method 'onViewClicked'");
    target.btnAboutUs = Utils.castView(view, R.id.btn_about_us, "field 'btnAboutUs'", LinearLayout.class);
    viewBtnAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVersion is display-only and is bound between the about-us and yinsi rows, in layout order.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yinsi, "field 'btnYinsi' and method 'onViewClicked'");
    target.btnYinsi = Utils.castView(view, R.id.btn_yinsi, "field 'btnYinsi'", LinearLayout.class);
    viewBtnYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yonghu, "field 'btnYonghu' and method 'onViewClicked'");
    target.btnYonghu = Utils.castView(view, R.id.btn_yonghu, "field 'btnYonghu'", LinearLayout.class);
    viewBtnYonghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_service, "field 'btnAccountService' and method 'onViewClicked'");
    target.btnAccountService = Utils.castView(view, R.id.btn_account_service, "field 'btnAccountService'", LinearLayout.class);
    viewBtnAccountService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card, "field 'btnCard' and method 'onViewClicked'");
    target.btnCard = Utils.castView(view, R.id.btn_card, "field 'btnCard'", LinearLayout.class);
    viewBtnCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity field keeps its underscore name btn_change_info, and the description string
    // matches it, so an error names the real field.
    view = Utils.findRequiredView(source, R.id.btn_change_info, "field 'btn_change_info' and method 'onViewClicked'");
    target.btn_change_info = Utils.castView(view, R.id.btn_change_info, "field 'btn_change_info'", LinearLayout.class);
    viewBtnChangeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three fourm rows each follow their count TextView, using the same lookup, cast, store
    // and listen steps as the rows above.
    target.tvFourmFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_fourm_follow_count, "field 'tvFourmFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fourm_follow, "field 'btnFourmFollow' and method 'onViewClicked'");
    target.btnFourmFollow = Utils.castView(view, R.id.btn_fourm_follow, "field 'btnFourmFollow'", LinearLayout.class);
    viewBtnFourmFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFourmAskCount = Utils.findRequiredViewAsType(source, R.id.tv_fourm_ask_count, "field 'tvFourmAskCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fourm_ask, "field 'btnFourmAsk' and method 'onViewClicked'");
    target.btnFourmAsk = Utils.castView(view, R.id.btn_fourm_ask, "field 'btnFourmAsk'", LinearLayout.class);
    viewBtnFourmAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFourmSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fourm_send_count, "field 'tvFourmSendCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fourm_send, "field 'btnFourmSend' and method 'onViewClicked'");
    target.btnFourmSend = Utils.castView(view, R.id.btn_fourm_send, "field 'btnFourmSend'", LinearLayout.class);
    viewBtnFourmSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuchongCount = Utils.findRequiredViewAsType(source, R.id.tv_buchong_count, "field 'tvBuchongCount'", TextView.class);
    // btn_daibuchong is bound last and is the only row whose listener calls onViewClicked()
    // without a view.
    view = Utils.findRequiredView(source, R.id.btn_daibuchong, "field 'btnDaibuchong' and method 'onViewClicked'");
    target.btnDaibuchong = Utils.castView(view, R.id.btn_daibuchong, "field 'btnDaibuchong'", LinearLayout.class);
    viewBtnDaibuchong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second call finds target already null and throws, so the cleanup below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so the binder counts as used even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields lets it detect that its views are gone. MineActivity.onResume
    // returns early when ivIcon is null.
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvFollowCount = null;
    target.tvCardCount = null;
    target.tvOrderCount = null;
    target.btnAllOrder = null;
    target.tvHeadPayCount = null;
    target.btnWaitHeadPay = null;
    target.tvWaitGet = null;
    target.btnWaitGetGood = null;
    target.btnCustom = null;
    target.btnHelp = null;
    target.btnFeedBack = null;
    target.btnCallCenter = null;
    target.btnAboutUs = null;
    target.tvVersion = null;
    target.btnYinsi = null;
    target.btnYonghu = null;
    target.btnAccountService = null;
    target.btnFollow = null;
    target.btnCard = null;
    target.btn_change_info = null;
    target.tvFourmFollowCount = null;
    target.btnFourmFollow = null;
    target.tvFourmAskCount = null;
    target.btnFourmAsk = null;
    target.tvFourmSendCount = null;
    target.btnFourmSend = null;
    target.tvBuchongCount = null;
    target.btnDaibuchong = null;

    // The listeners were created inside the constructor and hold a reference to the target
    // activity. Removing them means views that outlive the activity no longer keep it reachable.
    viewBtnAllOrder.setOnClickListener(null);
    viewBtnAllOrder = null;
    viewBtnWaitHeadPay.setOnClickListener(null);
    viewBtnWaitHeadPay = null;
    viewBtnWaitGetGood.setOnClickListener(null);
    viewBtnWaitGetGood = null;
    viewBtnCustom.setOnClickListener(null);
    viewBtnCustom = null;
    viewBtnHelp.setOnClickListener(null);
    viewBtnHelp = null;
    viewBtnFeedBack.setOnClickListener(null);
    viewBtnFeedBack = null;
    viewBtnCallCenter.setOnClickListener(null);
    viewBtnCallCenter = null;
    viewBtnAboutUs.setOnClickListener(null);
    viewBtnAboutUs = null;
    viewBtnYinsi.setOnClickListener(null);
    viewBtnYinsi = null;
    viewBtnYonghu.setOnClickListener(null);
    viewBtnYonghu = null;
    viewBtnAccountService.setOnClickListener(null);
    viewBtnAccountService = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnCard.setOnClickListener(null);
    viewBtnCard = null;
    viewBtnChangeInfo.setOnClickListener(null);
    viewBtnChangeInfo = null;
    viewBtnFourmFollow.setOnClickListener(null);
    viewBtnFourmFollow = null;
    viewBtnFourmAsk.setOnClickListener(null);
    viewBtnFourmAsk = null;
    viewBtnFourmSend.setOnClickListener(null);
    viewBtnFourmSend = null;
    // Clearing viewBtnDaibuchong last leaves every viewBtn* field null, so this binder keeps no
    // views once unbind returns.
    viewBtnDaibuchong.setOnClickListener(null);
    viewBtnDaibuchong = null;
  }
}
