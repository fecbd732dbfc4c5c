/*
 * These tests open the pay screen with id and orderType extras and wait for the amount to load.
 * They then press pay and check what the server's store recorded. One test covers the default
 * Alipay channel, one covers WeChat Pay chosen with the checkbox, and one covers refused orders.
 * Each test signs in its own phone number and orders a car of its own.
 */
package com.welvilin.newcar.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.views.SuccessActivity;
import com.welvilin.newcar.views.order.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen: the amount due, Alipay or WeChat Pay making a payment order on the server, the results. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * The wait ends when the button text starts with the 确认支付 prefix, which means the amount due
     * has arrived from the server.
     */
    private static WXPayEntryActivity pay(String oid, String orderType) {
        WXPayEntryActivity a = Orders.open(WXPayEntryActivity.class, "id", oid, "orderType", orderType);
        Orders.until(() -> a.btnPay.getText().toString().startsWith("确认支付 ￥"));
        return a;
    }

    /**
     * Returns the first payment recorded for this order id and channel, or null if there is none.
     * It takes the same store lock that Orders.server uses.
     */
    private static OrderApi.Payment payment(String oid, String channel) {
        synchronized (Backend.get().store) {
            for (OrderApi.Payment p : OrderApi.payments) {
                if (p.oid.equals(oid) && p.channel.equals(channel)) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void alipayMakesThePaymentAndShowsItsFailureWithoutTheAlipayApp() {
        String oid = Orders.order(Orders.signIn("13500135001"), "101");
        WXPayEntryActivity a = pay(oid, "1");
        assertEquals("确认支付 ￥2000", a.btnPay.getText().toString());

        // No channel was chosen, and the resulting payment is the "alipay" one, so Alipay is the
        // default.
        Orders.click(a.btnPay);
        Orders.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("支付失败", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        OrderApi.Payment p = payment(oid, "alipay");
        assertEquals("2000", p.amount);
        // The payment order exists but is unpaid, and the order stays at state 1, the state of a
        // new order.
        assertFalse(p.paid);
        assertEquals(1, Orders.server(oid).state);

        ((AlertDialog) d).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dialog's negative action, which finishes the pay screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatPayFindsNoWeChatAndAPaidResultOpensTheSuccessPage() {
        String oid = Orders.order(Orders.signIn("13500135002"), "201");
        WXPayEntryActivity a = pay(oid, "1");
        // Ticking cbWx switches the channel: the payment looked for next is "wxpay".
        Orders.click(a.cbWx);
        Orders.click(a.btnPay);
        Orders.until(() -> payment(oid, "wxpay") != null);
        // With no WeChat present, the pay screen starts nothing and stays open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // what WeChat would hand back once paid (no payment is made here)
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        a.onResp(paid);
        Intent next = Orders.next(a);
        // state 3 is the extra that makes SuccessActivity show 付款成功.
        assertEquals(3, next.getIntExtra("state", 0));
        assertTrue(a.isFinishing());
        SuccessActivity s = Orders.open(SuccessActivity.class, next);
        assertEquals("付款成功", ((TextView) s.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void unknownAndCancelledOrdersAreRefused() {
        String token = Orders.signIn("13500135003");
        Orders.open(WXPayEntryActivity.class, "id", "999999", "orderType", "1");
        Orders.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        String oid = Orders.order(token, "301");
        // The order is cancelled straight through the HTTP client, and blockingFirst waits for the
        // answer.
        HttpServiceClientJava.getInstance().cancelOrder(token, oid).blockingFirst();
        WXPayEntryActivity a = pay(oid, "1");
        Orders.click(a.btnPay);
        Orders.until(() -> "该订单当前无需支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(payment(oid, "alipay"));
        // The toast is reset so that the second wait needs a new 无需支付 toast, not the one from the
        // Alipay attempt.
        ShadowToast.reset();
        Orders.click(a.cbWx);
        Orders.click(a.btnPay);
        Orders.until(() -> "该订单当前无需支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(payment(oid, "wxpay"));
    }
}
