/*
 * Exercises the car detail screen against the test backend. The details helper opens the screen
 * for a car id and waits until the name is shown. Each test then taps buttons and checks the
 * toast, dialog or started intent, or reads the backend's own records through api(). Collecting is
 * checked both on the screen's isCollect flag and in the signed-in user's followed-cars list. Two
 * tests cover answers held until the screen is destroyed, and an unknown car or a signed-out user.
 */
package com.welvilin.newcar.views.car;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvilin.newcar.R;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.api;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CarDetailsActivity: the car, collecting it, the floor price, the price test, coupons, buying and its three links. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailsTest {

    /**
     * Returns only once the car's name text is non-empty, so the caller can assert the other shown
     * fields right away.
     */
    static CarDetailsActivity details(String id) {
        CarDetailsActivity a = open(CarDetailsActivity.class, "id", id);
        await(() -> a.name.getText().length() > 0);
        return a;
    }

    @Test
    public void showsTheCarAndCollectsAndUncollectsIt() {
        String token = signIn("13900000801");
        CarDetailsActivity a = details("302");
        assertEquals("思域 2023款 240TURBO 劲动版", a.name.getText().toString());
        assertEquals("12990", a.sf.getText().toString());
        assertEquals("3637", a.yg.getText().toString());
        assertEquals("厂商指导价12.99万", a.zdj.getText().toString());
        assertEquals(0, a.isCollect);

        click(a.btnSc);
        await(() -> a.isCollect == 1);
        // The backend now lists car 302 first among this user's followed cars.
        assertEquals(302, api().getMyAttentionCars(token, 1, 10).blockingFirst().getData().get(0).getId());
        // A freshly opened screen for the same car also reports the collected state.
        assertEquals(1, details("302").isCollect);

        click(a.btnSc);
        await(() -> a.isCollect == 0);
        assertEquals(0, api().getMyAttentionCars(token, 1, 10).blockingFirst().getData().size());
    }

    @Test
    public void floorPriceIsAskedOnceAndThePriceTestCountsDownToTheLimit() {
        signIn("13900000802");
        CarDetailsActivity a = details("401");
        click(a.btnXundijia);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming dismisses the dialog; asking a second time then gets a toast instead of
        // another dialog.
        ask.findViewById(R.id.btn_ok).performClick();
        assertTrue(!ask.isShowing());
        click(a.btnXundijia);
        await(() -> "您已询问过该车底价，请耐心等待顾问联系".equals(ShadowToast.getTextOfLatestToast()));

        click(a.btnTest);
        Dialog test = ShadowDialog.getLatestDialog();
        TextView num = test.findViewById(R.id.tv_num);
        // After five seconds of looper time the countdown reads 14s or 15s, and the test accepts
        // either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(num.getText().toString().matches("1[45]s"));
        // Sixteen more seconds, 21 in all, run the countdown out; the dialog then shows the result
        // figure and its success line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("6万", num.getText().toString());
        assertEquals("恭喜您测试成功！", ((TextView) test.findViewById(R.id.name1)).getText().toString());
    }

    @Test
    public void couponsListTheDiscountsAndTheLinksOpenWithTheCar() {
        signIn("13900000803");
        CarDetailsActivity a = details("401");
        // Car 401 has two banner pictures and two coupons, and the coupon dialog lists both.
        assertEquals(2, a.bannerList.size());
        click(a.btnYouhuiquan);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, coupons.getAdapter().getItemCount());

        // The buy-count and review screens get the car id as a string extra; the parameter screen
        // is checked only by its class.
        click(a.btnGouchejisuan);
        Intent calc = next(a);
        assertEquals(BuyCarCountActivity.class.getName(), calc.getComponent().getClassName());
        assertEquals("401", calc.getStringExtra("id"));
        click(a.btnCanshupeizhi);
        assertEquals(ParameterActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.btnKoubei);
        Intent reviews = next(a);
        assertEquals(PublicPraiseActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("401", reviews.getStringExtra("id"));
    }

    @Test
    public void buyingMakesAnOrderAndOpensThePayScreen() {
        signIn("13900000804");
        CarDetailsActivity a = details("101");
        // Buying waits for the backend's answer, so the pay screen starts later, with an order id
        // and order type "1".
        click(a.btnBuy);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = next(a);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("id"));
        assertEquals("1", pay.getStringExtra("orderType"));
    }

    @Test
    public void leavingBeforeTheCarOrTheCollectAnswerArrivesCrashesNothing() {
        signIn("13900000805");
        ActivityController<CarDetailsActivity> c = Robolectric.buildActivity(CarDetailsActivity.class,
                new Intent(Cars.ctx(), CarDetailsActivity.class).putExtra("id", "401")).setup();
        CarDetailsActivity a = c.get();
        await(() -> a.name.getText().length() > 0);
        // The getDetail and collectCar answers are held while the pause-resume cycle and the
        // collect tap run, then released after destroy; Cars fails the test if their observers
        // throw.
        Cars.leftBeforeTheAnswers(c, () -> {
            c.pause().resume();
            click(a.btnSc);
        }, "car/car/getDetail", "car/car/collectCar");
    }

    @Test
    public void unknownCarsAndSignedOutUsersAreRefused() {
        // No sign-in happens in this test: car 999 gets the car-not-found toast, and collecting
        // car 101 asks for sign-in.
        open(CarDetailsActivity.class, "id", "999");
        await(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        CarDetailsActivity a = details("101");
        click(a.btnSc);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
