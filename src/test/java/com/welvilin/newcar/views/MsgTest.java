/*
 * Drives MsgActivity through its three tabs under Robolectric. One test signs a user in and places
 * an order so the orders tab has a row. It then pages the first tab by pulling up and taps rows to
 * see which ones start WebDetailsActivity with a URL extra. The other test opens the screen signed
 * out and expects the orders tab to refuse with a toast.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.view.ViewGroup;

import com.welvilin.newcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.welvilin.newcar.views.car.Cars.api;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** MsgActivity: the offers, orders and system tabs, paging, a row with a URL opening its page. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    /**
     * Clicks the i-th child of tl6, so i counts tabs from zero: 1 is orders and 2 is system in
     * these tests.
     */
    static void tab(MsgActivity a, int i) {
        ((ViewGroup) a.tl6).getChildAt(i).performClick();
    }

    @Test
    public void theThreeTabsPageAndARowWithAUrlOpensIt() {
        String token = signIn("13600136201");
        api().generateOrder(token, "401", "").blockingFirst();
        MsgActivity a = open(MsgActivity.class);
        await(() -> a.listData.size() == 10);
        pullUp(a.listview);
        // Ten rows after the first load and twelve after pulling up, so the second page adds two.
        await(() -> a.listData.size() == 12);
        tap(a.listview, 0);
        Intent web = next(a);
        assertEquals(WebDetailsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.carshop.example/offer/1?uid=", web.getStringExtra("url"));

        tab(a, 1);
        await(() -> a.listData.size() == 1);
        assertEquals("下单成功", a.listData.get(0).getTitle());
        tab(a, 2);
        await(() -> a.listData.size() == 3);
        tap(a.listview, 0);
        // The first system row starts nothing; the second opens its URL.
        assertNull(next(a));
        tap(a.listview, 1);
        assertEquals("https://h5.carshop.example/privacy", next(a).getStringExtra("url"));
    }

    @Test
    public void theOrdersTabNeedsASignedInUser() {
        MsgActivity a = open(MsgActivity.class);
        await(() -> a.listData.size() == 10);
        tab(a, 1);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
