/*
 * Drives ResultCarActivity and HisCarActivity under Robolectric. For each screen it checks the
 * list loaded from the backend, the count label and where a row tap leads. Screens are built
 * through the shared Cars helpers, and each check polls with await until the list fills, because
 * loading runs asynchronously. The history tests first open car details, through details() or the
 * API, so that the history screen has entries when it is built. The load-more test seeds thirteen
 * visits so that a second page exists.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;
import android.view.View;

import com.welvilin.newcar.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.welvilin.newcar.views.car.Cars.api;
import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.nextClass;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** ResultCarActivity (the cars of a series) and HisCarActivity (the cars the user opened). */
@RunWith(RobolectricTestRunner.class)
public class ResultAndHistoryTest {

    @Test
    public void aSeriesListsItsModelsAndOnlyThoseWithDataOpen() {
        Backend.get();
        ResultCarActivity a = Robolectric.buildActivity(ResultCarActivity.class, new Intent(ctx(), ResultCarActivity.class)
                .putExtra("state", 1).putExtra("chexiId", "12")).setup().get();
        await(() -> a.getCarListData.size() == 2);
        assertEquals("共查询到2条数据", a.count.getText().toString());
        // Row 1 is expected to have no data behind it, so tapping it must start nothing; row 0
        // opens the details of car 102.
        tap(a.listview, 1);
        assertNull(shadowOf(a).peekNextStartedActivity());
        tap(a.listview, 0);
        assertEquals("102", next(a).getStringExtra("id"));

        // A series id of 81 yields a single model, car 801, and its more_car button leads on to
        // StarBuyCarActivity.
        ResultCarActivity b = open(ResultCarActivity.class, "chexiId", "81");
        await(() -> b.getCarListData.size() == 1);
        assertEquals(801, b.getCarListData.get(0).getId());
        click(b.more_car);
        assertEquals(StarBuyCarActivity.class.getName(), nextClass(b));
    }

    @Test
    public void historyListsTheOpenedCarsNewestFirst() {
        // This phone number is used by no other test here, so the user starts with no history,
        // which the noData check relies on.
        signIn("13900000841");
        HisCarActivity empty = open(HisCarActivity.class);
        await(() -> empty.noData.getVisibility() == View.VISIBLE);
        // Car 201 is opened before 702, so 702 is the newest visit and must be row 0.
        details("201");
        details("702");
        HisCarActivity a = open(HisCarActivity.class);
        await(() -> a.listData.size() == 2);
        assertEquals("共查询到2条数据", a.count.getText().toString());
        tap(a.listview, 0);
        assertEquals("702", next(a).getStringExtra("id"));
    }

    @Test
    public void aFailedLoadMoreOfTheHistoryIsAskedAgain() {
        String token = signIn("13900000842");
        // Thirteen visits go straight through the API. Ten show on the first page, so the other
        // three need a second page; 101 is visited first and is oldest, so it ends at index 12.
        for (String id : new String[]{"101", "102", "201", "301", "302", "401", "402", "501", "601", "602", "701", "702", "801"}) {
            api().getDetail(token, id).blockingFirst();
        }
        HisCarActivity a = open(HisCarActivity.class);
        await(() -> a.listData.size() == 10);
        // The next history request is made to fail, and the test expects a toast containing 500
        // after the first pull-up.
        Backend.failNext("car/car/getBrowseHistoryWithCar");
        pullUp(a.listview);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
        // The looper is advanced a second before the second pull, which must fetch the missing
        // page and bring the list to thirteen.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(a.listview);
        await(() -> a.listData.size() == 13);
        assertEquals(101, a.listData.get(12).getId());
    }

    /** Opens a car's details as the user does, which records the visit. */
    static void details(String id) {
        CarDetailsActivity d = open(CarDetailsActivity.class, "id", id);
        // The name is filled only once the detail request has answered, so the caller moves on
        // after the visit has gone through.
        await(() -> d.name.getText().length() > 0);
    }

    @Test
    public void signedOutHistoryAsksToSignIn() {
        // No user is signed in, so the screen is expected to toast the sign-in prompt.
        open(HisCarActivity.class);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
