/*
 * Checks ActivtyCarActivity, a home zone's car list, under Robolectric. zone() builds it with the
 * zone number as both the id and the state extra. The test then pages the list, makes a load-more
 * fail, opens a car and buys one. Buying first gives the sign-in prompt; once a user is signed in,
 * the order the stub records must match the extras sent to WXPayEntryActivity.
 */
package com.welvilin.newcar.views.home;

import android.content.Intent;
import android.os.Looper;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.OrderApi;
import stubserver.Store;

import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.pull;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.goes;
import static com.welvilin.newcar.views.home.Screens.row;
import static com.welvilin.newcar.views.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ActivtyCarActivity: a home zone's cars with paging, a car's details, buying one. */
@RunWith(RobolectricTestRunner.class)
public class ActivtyCarTest {

    static ActivtyCarActivity zone(int state) {
        Backend.get();
        // The same number goes in as a string id and as an int state.
        Intent i = new Intent(ctx(), ActivtyCarActivity.class).putExtra("id", String.valueOf(state)).putExtra("state", state);
        return Robolectric.buildActivity(ActivtyCarActivity.class, i).setup().get();
    }

    @Test
    public void listsTheZonesCarsAndBuyingOneOpensThePayScreen() {
        ActivtyCarActivity a = zone(1);
        await(() -> a.listData.size() == 4);
        assertEquals("帝豪 2023款 1.5L 手动豪华型", text(row(a.carListview, 3), R.id.name));
        pull(a.findViewById(R.id.activity_scrollview), false);
        // After the pull-up, pageIndex reaches 2 while the list stays at four cars.
        await(() -> a.pageIndex == 2 && a.listData.size() == 4);
        // a page the server fails is asked again on the next pull
        Backend.failNext("car/car/getCarList");
        ShadowToast.reset();
        // The looper is advanced a second before the next pull; after the failure, pageIndex must
        // still be 2, so the page is asked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(a.findViewById(R.id.activity_scrollview), false);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(2, a.pageIndex);
        tap(a.carListview, 2);
        assertEquals("401", goes(a, CarDetailsActivity.class).getStringExtra("id"));

        // The first buy comes before any sign-in and must give the prompt rather than an order.
        row(a.carListview, 0).findViewById(R.id.buy).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Store.User u = Backend.signIn(ctx(), "13600136401");
        row(a.carListview, 0).findViewById(R.id.buy).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = goes(a, WXPayEntryActivity.class);
        // The last stub order is the one just placed; it must belong to the signed-in user and to
        // car 101, the first row.
        OrderApi.Order o = OrderApi.orders.get(OrderApi.orders.size() - 1);
        assertEquals(String.valueOf(o.id), pay.getStringExtra("id"));
        assertEquals("1", pay.getStringExtra("orderType"));
        assertEquals(u.uid, o.uid);
        assertEquals(101, o.cid);
    }
}
