/*
 * Tests the contract screen and signing it, using the Orders helpers. Those helpers sign in,
 * create the order, open activities from started intents, lay them out and read the server's copy
 * of the order. The first test follows the order list's sign button to HeTong and then to
 * SignActivity. It checks that the save button follows whether the pad holds a stroke, and that
 * saving marks the order signed with an image the server serves. The second test opens
 * SignActivity directly for an order that has not gone through paidTo, and expects the server to
 * refuse it.
 */
package com.welvilin.newcar.views;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.order.OrderActivity;
import com.welvilin.newcar.views.order.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract of an order and signing it: the pad, clear, and save uploading the signature. */
@RunWith(RobolectricTestRunner.class)
public class HeTongSignTest {

    /** A stroke drawn across the pad. */
    private static void draw(View pad) {
        // Every event shares the down time t and the events are 20 ms apart; with four points the
        // sequence is DOWN, MOVE, MOVE, UP.
        long t = SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {80, 60}, {140, 40}, {200, 90}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0);
            pad.dispatchTouchEvent(ev);
            // The event goes back to the pool once it has been dispatched.
            ev.recycle();
        }
    }

    @Test
    public void theContractIsSignedOnThePadAndSaved() throws IOException {
        String oid = Orders.order(Orders.signIn("13500135201"), "302");
        // Only this order goes through paidTo; the second test's order does not, and the server
        // answers it with "this order needs no signing".
        Orders.paidTo(oid, 2);
        OrderActivity list = Orders.open(OrderActivity.class);
        // The list loads asynchronously, so the test waits for its single row before clicking that
        // row's sign button.
        Orders.until(() -> Orders.count(list) == 1);
        Orders.row(list, 0).findViewById(R.id.sign).performClick();
        HeTong h = Orders.open(HeTong.class, Orders.next(list));
        String page = shadowOf(h.webview).getLastLoadedUrl();
        // The contract page's URL is built from the backend URL and the order id, with an empty
        // uid.
        assertEquals(Backend.get().url() + "files/contract.png?oid=" + oid + "&uid=", page);

        h.sign.performClick();
        // HeTong finishes itself when sign is clicked; SignActivity is built from the intent
        // HeTong started.
        assertTrue(h.isFinishing());
        SignActivity s = Orders.open(SignActivity.class, Orders.next(h));
        // The pad is laid out before the strokes, whose points reach up to (200, 90).
        Orders.layout(s);
        View pad = s.findViewById(R.id.signature_pad);
        View save = s.findViewById(R.id.save_button);
        View clear = s.findViewById(R.id.clear_button);
        // Save is disabled on an empty pad, enabled after a stroke and disabled again after clear;
        // a stroke is then drawn again so there is something to save.
        assertFalse(save.isEnabled());
        draw(pad);
        assertTrue(save.isEnabled());
        clear.performClick();
        assertFalse(save.isEnabled());
        draw(pad);

        save.performClick();
        OrderApi.Order o = Orders.server(oid);
        Orders.until(s::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(o.signed);
        assertTrue(o.signImg.startsWith(Backend.get().url() + "files/"));
        // The uploaded signature is fetched back over HTTP from the stub server and has to be
        // non-empty.
        try (InputStream in = new URL(o.signImg).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void anOrderWithoutAContractToSignIsRefused() {
        String oid = Orders.order(Orders.signIn("13500135202"), "401");
        // The orderID extra opens the signing screen directly, without passing through the
        // contract page.
        SignActivity s = Orders.open(SignActivity.class, "orderID", oid);
        Orders.layout(s);
        draw(s.findViewById(R.id.signature_pad));
        s.findViewById(R.id.save_button).performClick();
        // The refusal comes back from the server asynchronously, so the test waits for its toast;
        // the screen then stays open and the order stays unsigned.
        Orders.until(() -> "该订单无需签约".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.isFinishing());
        assertFalse(Orders.server(oid).signed);
    }
}
