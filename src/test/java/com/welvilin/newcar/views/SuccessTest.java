/*
 * Builds SuccessActivity with a state extra and checks each state's title and visible parts, its
 * car list and a late server answer. The car list tests first fill TApplication's static car list
 * from the stub API, clearing it so rows left by an earlier test cannot shift positions. The last
 * test takes a release handle for the consultFloorPrice path and clicks a row's zdj to send that
 * request. It then destroys the screen through its controller and only then lets the answer
 * through.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.view.View;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.car.Cars;
import com.welvilin.newcar.views.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.welvilin.newcar.views.car.Cars.api;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** SuccessActivity: its three states, the cars below opening their own details, "my orders". */
@RunWith(RobolectricTestRunner.class)
public class SuccessTest {

    /**
     * state goes in as an int extra, and each call sets up a new screen.
     */
    static SuccessActivity success(int state) {
        return Robolectric.buildActivity(SuccessActivity.class,
                new Intent(ctx(), SuccessActivity.class).putExtra("state", state)).setup().get();
    }

    @Test
    public void eachStateSaysWhatSucceeded() {
        // State 1 shows tag and hides the order layout, and state 2 hides tag. Only state 3 is
        // checked for the order layout and its button to OrderActivity.
        SuccessActivity a = success(1);
        assertEquals("申请成功", a.text.getText().toString());
        assertEquals(View.VISIBLE, a.tag.getVisibility());
        assertEquals(View.GONE, a.orderLayout.getVisibility());
        a = success(2);
        assertEquals("定制成功", a.text.getText().toString());
        assertEquals(View.GONE, a.tag.getVisibility());
        a = success(3);
        assertEquals("付款成功", a.text.getText().toString());
        assertEquals(View.VISIBLE, a.orderLayout.getVisibility());
        click(a.btnToOrder);
        assertEquals(OrderActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void aCarBelowOpensItsOwnDetails() {
        // the cars below are the list the home page loaded
        TApplication.getCarListData.clear();
        // Loads the first page of ten with every filter empty, read synchronously with
        // blockingFirst.
        TApplication.getCarListData.addAll(api().getCarList("", 1, 10, "", "", "", "", "", "", "").blockingFirst().getData());
        SuccessActivity a = success(2);
        tap(a.carListview, 2);
        Intent i = next(a);
        assertEquals(CarDetailsActivity.class.getName(), i.getComponent().getClassName());
        // Row 2 must carry the id of the list's third car, as a string.
        assertEquals("" + TApplication.getCarListData.get(2).getId(), i.getStringExtra("id"));
    }

    /** The floor-price answer comes after the screen is gone: no dialog is shown on it. */
    @Test
    public void aConsultAnsweredAfterTheScreenIsGoneShowsNoDialog() {
        TApplication.getCarListData.clear();
        TApplication.getCarListData.addAll(api().getCarList("", 1, 10, "", "", "", "", "", "", "").blockingFirst().getData());
        Cars.signIn("13600136110");
        Runnable release = Backend.holdNext("dddc_manage/user/userconsult/consultFloorPrice");
        ActivityController<SuccessActivity> c = Robolectric.buildActivity(SuccessActivity.class,
                new Intent(ctx(), SuccessActivity.class).putExtra("state", 2)).setup();
        Cars.row(c.get().carListview, 0).findViewById(R.id.zdj).performClick();
        // The screen is paused, stopped and destroyed in lifecycle order, all before the held
        // answer is released.
        c.pause().stop().destroy();
        Backend.answerAfterGone(release);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DefaultDialog);
    }
}
