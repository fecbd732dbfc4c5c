/*
 * Each test signs a user in through the in-process Backend, opens a screen with the Orders
 * helpers, waits with Orders.until for the list or fields to fill from the server, and then reads
 * rows laid out by Orders.row. The demo account's twelve orders back the paging, tab and Mine
 * count checks. Fresh phone numbers give orders that only one test creates and changes.
 */
package com.welvilin.newcar.views.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.car.AddDataOneActivity;
import com.welvilin.newcar.views.mine.MineActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.welvilin.newcar.views.order.Orders.count;
import static com.welvilin.newcar.views.order.Orders.next;
import static com.welvilin.newcar.views.order.Orders.row;
import static com.welvilin.newcar.views.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order list: its five state tabs, paging, the actions of a row, the detail, and the counts on Mine. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Clicks child i of the tab strip R.id.tl_6, counting from 0. The tests show that index 2
     * lists 待首付 orders and index 4 lists 已取消 orders.
     */
    private static void tab(OrderActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.tl_6)).getChildAt(i).performClick();
    }

    @Test
    public void theTabsListTheOrdersOfTheirStateTenAPage() {
        Orders.signIn(Orders.DEMO);
        OrderActivity a = Orders.open(OrderActivity.class);
        // The demo account has twelve orders, but the first page shows only ten of them.
        Orders.until(() -> count(a) == 10);
        assertEquals("已退款", text(row(a, 0), R.id.state));

        View pull = a.findViewById(R.id.activity_scrollview);
        RecyclerView rv = a.findViewById(R.id.listview);
        // Row 9 is brought into view and the list is scrolled past its end. The drag from 600 up
        // to 100 then starts at the bottom of the list, so it asks for the next page.
        row(a, 9);
        rv.scrollBy(0, 100000);
        // The first request for page two fails. Resetting the toasts makes the following wait end
        // only on the toast from this failure.
        Backend.failNext("order/order/getUserOrderList");
        ShadowToast.reset();
        Orders.drag(pull, 600, 100);
        Orders.until(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(a, 9);
        rv.scrollBy(0, 100000);
        Orders.drag(pull, 600, 100); // the page that failed, again
        // Twelve rows means the retry fetched the two remaining demo orders after the first ten.
        Orders.until(() -> count(a) == 12);
        assertEquals("待付定金", text(row(a, 11), R.id.state));

        // Three rows in this tab match the 待首付 count of 3 that the Mine test reads for the same
        // account.
        tab(a, 2);
        Orders.until(() -> count(a) == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("待首付", text(row(a, i), R.id.state));
        }
        // papers in, contract signed: the down payment is due
        View r = row(a, 0);
        assertEquals(View.VISIBLE, r.findViewById(R.id.pay).getVisibility());
        assertEquals("付首付", text(r, R.id.pay));
        assertEquals(View.GONE, r.findViewById(R.id.sign).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.up_data).getVisibility());
        // no papers yet: no amount, upload offered
        r = row(a, 2);
        assertEquals("审核中", text(r, R.id.sf));
        assertEquals(View.GONE, r.findViewById(R.id.pay).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.up_data).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.sign).getVisibility());

        tab(a, 4);
        // Both conditions must hold at once, so any other one-row list does not end the wait.
        Orders.until(() -> count(a) == 1 && "已取消".equals(text(row(a, 0), R.id.state)));
    }

    @Test
    public void aNewOrderOffersPayUploadAndCancelAndOpensItsDetail() {
        // A fresh user orders car 301, so the list holds exactly this one new order.
        String oid = Orders.order(Orders.signIn("13500135101"), "301");
        OrderActivity a = Orders.open(OrderActivity.class);
        Orders.until(() -> count(a) == 1);
        View r = row(a, 0);
        assertEquals("待付定金", text(r, R.id.state));
        assertEquals("2000", text(r, R.id.dj));
        assertEquals("付定金", text(r, R.id.pay));
        assertEquals(View.GONE, r.findViewById(R.id.sign).getVisibility());

        r.findViewById(R.id.pay).performClick();
        // next idles the main looper before it takes the intent that the tap started.
        Intent pay = next(a);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(oid, pay.getStringExtra("id"));
        // "1" is the orderType the pay button sends for a deposit. The pay tests open the pay
        // screen with the same value.
        assertEquals("1", pay.getStringExtra("orderType"));
        r.findViewById(R.id.up_data).performClick();
        Intent papers = next(a);
        assertEquals(AddDataOneActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals(oid, papers.getStringExtra("id"));

        r.performClick();
        // The row's tap started an intent, and Orders.open checks that it names
        // OrderDetailsActivity before building the screen.
        OrderDetailsActivity d = Orders.open(OrderDetailsActivity.class, next(a));
        // The detail fields are filled from a server answer, so the test waits until the amount
        // text is filled.
        Orders.until(() -> d.amount.getText().length() > 0);
        assertEquals("待付定金", d.state.getText().toString());
        assertEquals(text(r, R.id.name), d.name.getText().toString());
        assertEquals("订单金额：￥2000", d.amount.getText().toString());
        // The expected order number is read from the server's store, not from the list.
        assertEquals("订单编号：" + Orders.server(oid).orderNum, d.orderNo.getText().toString());

        r.findViewById(R.id.diss_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Orders.until(() -> "已取消".equals(text(row(a, 0), R.id.state)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After the cancel, the server holds state 4 and the row shows 已取消.
        assertEquals(4, Orders.server(oid).state);
    }

    @Test
    public void mineCountsTheOrdersByStateAndOpensTheDownPaymentTab() {
        Orders.signIn(Orders.DEMO);
        MineActivity m = Orders.open(MineActivity.class);
        // The other counts are read only after the total of 12 has appeared.
        Orders.until(() -> "12".equals(text(m.getWindow().getDecorView(), R.id.tv_order_count)));
        View v = m.getWindow().getDecorView();
        assertEquals("3", text(v, R.id.tv_head_pay_count));
        assertEquals("2", text(v, R.id.tv_wait_get));
        assertEquals("4", text(v, R.id.tv_buchong_count));

        m.findViewById(R.id.btn_wait_head_pay).performClick();
        // The tab that opens is the down-payment one, because it lists the three 待首付 orders.
        OrderActivity a = Orders.open(OrderActivity.class, next(m));
        Orders.until(() -> count(a) == 3);
        assertEquals("待首付", text(row(a, 0), R.id.state));
    }

    @Test
    public void signedOutUsersAndUnknownOrdersAreRefused() {
        // Nobody is signed in yet, so the list's request is answered with 请先登录.
        Orders.open(OrderActivity.class);
        Orders.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Orders.signIn("13500135102");
        Orders.open(OrderDetailsActivity.class, "id", "999999");
        // the list's second request (onResume) may still answer 请先登录 after the detail's answer
        Orders.until(() -> ShadowToast.showedToast("订单不存在"));
    }
}
