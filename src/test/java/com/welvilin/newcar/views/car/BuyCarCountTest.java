/*
 * Drives the buy-count screen for car 302 through the Cars helpers. Each click lets a frame pass
 * and each await polls the shown text, so the asserts run only after the screen has recomputed.
 * The first test signs in, changes the down-payment share and then the term, checks both figures
 * each time, and then applies. The second test shows what a signed-out user and an unknown car
 * get.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;

import com.welvilin.newcar.views.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BuyCarCountActivity: each share and term recomputes the payments; applying shows the success screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyCarCountTest {

    @Test
    public void sharesAndTermsRecomputeAndApplyShowsSuccess() {
        signIn("13900000811");
        BuyCarCountActivity a = open(BuyCarCountActivity.class, "id", "302");
        await(() -> "12990".equals(a.tvSf.getText().toString()));
        assertEquals("3637", a.tvMon.getText().toString());
        // The third share triples the down payment, from 12990 to 38970, and the monthly payment
        // falls from 3637 to 2829.
        click(a.sf3);
        await(() -> "38970".equals(a.tvSf.getText().toString()));
        assertEquals("2829", a.tvMon.getText().toString());
        // A term change alters only the monthly figure; the down payment stays at 38970.
        click(a.yg3);
        await(() -> "7881".equals(a.tvMon.getText().toString()));
        assertEquals("38970", a.tvSf.getText().toString());

        click(a.btnShenqing);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent done = next(a);
        assertEquals(SuccessActivity.class.getName(), done.getComponent().getClassName());
        // This screen hands state 1 to the success screen; the custom-car order in CustomCarTest
        // hands it 2.
        assertEquals(1, done.getIntExtra("state", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void signedOutApplyAndUnknownCarAreRefused() {
        BuyCarCountActivity a = open(BuyCarCountActivity.class, "id", "302");
        await(() -> "12990".equals(a.tvSf.getText().toString()));
        // No sign-in happens in this test, so applying is refused with the sign-in toast instead
        // of being submitted.
        click(a.btnShenqing);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        open(BuyCarCountActivity.class, "id", "999");
        await(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
