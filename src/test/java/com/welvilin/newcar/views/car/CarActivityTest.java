/*
 * Opens the offers list from the home tab and checks the first page and the total in the count
 * text. It then pulls up for the remaining rows and taps one to check the web page it starts,
 * using Cars for opening and tapping and Screens for waiting, paging and catching the started
 * screen.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;

import com.welvilin.newcar.views.WebDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.pullUp;
import static com.welvilin.newcar.views.home.Screens.goes;
import static org.junit.Assert.assertEquals;

/** CarActivityActivity (the home tab's 购车优惠): the count, paging, a row opening its page. */
@RunWith(RobolectricTestRunner.class)
public class CarActivityTest {

    @Test
    public void showsTheCountPagesAndARowOpensItsPage() {
        CarActivityActivity a = open(CarActivityActivity.class);
        // The first page holds 10 of the 12 offers named in the count text; pulling up loads the
        // last 2.
        await(() -> a.listData.size() == 10);
        assertEquals("共12条优惠", a.count.getText().toString());
        pullUp(a.listview);
        await(() -> a.listData.size() == 12);
        assertEquals("帝豪特价车限量10台", a.listData.get(11).getTitle());
        // Row 1 opens the web detail screen with that offer's URL and the title "详情".
        tap(a.listview, 1);
        Intent web = goes(a, WebDetailsActivity.class);
        assertEquals("https://h5.carshop.example/offer/2?uid=", web.getStringExtra("url"));
        assertEquals("详情", web.getStringExtra("title"));
    }
}
