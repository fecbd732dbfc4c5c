/*
 * Tests of the items to supplement make an order through the `Orders` helpers and bring it to
 * state 3. They then open `WaitBuchongActivity`, which lists the down-payment item `oid-1` and the
 * insurance item `oid-2`. Each row's button is tapped, and the down-payment row is checked after
 * the server marks it paid. The last test opens the screen with no one signed in.
 */
package com.welvilin.newcar.views.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.order.Orders;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.CarApi;
import stubserver.OrderApi;

import static com.welvilin.newcar.views.order.Orders.count;
import static com.welvilin.newcar.views.order.Orders.next;
import static com.welvilin.newcar.views.order.Orders.row;
import static com.welvilin.newcar.views.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The items to supplement of the orders awaiting delivery: a payment opens the pay screen, the insurance its page. */
@RunWith(RobolectricTestRunner.class)
public class WaitBuchongTest {

    @Test
    public void eachItemOpensItsPaymentOrItsInsurance() {
        String oid = Orders.order(Orders.signIn("13500135401"), "402");
        // State 3 leaves the order with two items to supplement, so the list count reaches 2.
        Orders.paidTo(oid, 3);
        ActivityController<WaitBuchongActivity> c = Robolectric.buildActivity(WaitBuchongActivity.class).setup();
        WaitBuchongActivity a = c.get();
        Orders.until(() -> count(a) == 2);
        View pay = row(a, 0);
        assertEquals("补充首付差额", text(pay, R.id.name1));
        assertEquals(CarApi.car(402).get("carName").getAsString(), text(pay, R.id.name2));
        assertEquals("立即补充", text(pay, R.id.pay));
        View insure = row(a, 1);
        assertEquals("车辆保险", text(insure, R.id.name1));
        assertEquals("立即支付", text(insure, R.id.pay));

        insure.findViewById(R.id.pay).performClick();
        Intent i = next(a);
        assertEquals(InsureActivity.class.getName(), i.getComponent().getClassName());
        // The insurance row opens `InsureActivity` with the item id `oid-2`.
        assertEquals(oid + "-2", i.getStringExtra("id"));

        pay.findViewById(R.id.pay).performClick();
        WXPayEntryActivity p = Orders.open(WXPayEntryActivity.class, next(a));
        // Supplement payments are sent to the pay screen as order type "2".
        assertEquals("2", p.getIntent().getStringExtra("orderType"));
        Button amount = p.findViewById(R.id.btn_pay);
        // The pay button shows the amount only after the pay screen's request answers, hence the
        // wait.
        Orders.until(() -> "确认支付 ￥3000".equals(amount.getText().toString()));

        // the billing service reports the payment (nothing pays here); back on the list it shows paid
        synchronized (Backend.get().store) {
            OrderApi.supplies.get(oid + "-1").state = "2";
        }
        // Pausing and resuming reloads the list, which now reads the item as paid.
        c.pause().resume();
        Orders.until(() -> "已支付".equals(text(row(a, 0), R.id.pay)));
        // A paid item's button is disabled as well as relabelled.
        assertFalse(row(a, 0).findViewById(R.id.pay).isEnabled());
    }

    @Test
    public void signedOutUsersAreAskedToSignIn() {
        // No one is signed in here, and the screen shows the server's sign-in message.
        Orders.open(WaitBuchongActivity.class);
        Orders.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
