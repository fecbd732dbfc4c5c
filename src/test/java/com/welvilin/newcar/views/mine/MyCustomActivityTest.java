/*
 * Tests of the custom-cars screen add custom cars through the HTTP client, then open the screen
 * and wait until the list holds one row per car. They cover buying, which creates an order and
 * starts the pay screen, and the one-time floor-price request. They also cover a failed page that
 * is fetched again on the next pull and answers that arrive after the screen is destroyed.
 * `Backend.failNext` and `holdNext` control single server calls.
 */
package com.welvilin.newcar.views.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.CarApi;
import stubserver.OrderApi;
import stubserver.Store;

import static com.welvilin.newcar.views.home.Screens.pullUp;
import static com.welvilin.newcar.views.mine.MineActivityTest.rows;
import static com.welvilin.newcar.views.mine.MineActivityTest.text;
import static com.welvilin.newcar.views.mine.MineActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My custom cars: the list, buy (an order, then the pay screen) and the floor-price request. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomActivityTest {

    private static MyCustomActivity open(String phone, String... cids) {
        // `TApplication.isOpen` is a static that outlives each test, so it is set to false before
        // each screen is built.
        TApplication.isOpen = false;
        Store.User u = Backend.signIn(RuntimeEnvironment.getApplication(), phone);
        for (String cid : cids) {
            HttpServiceClientJava.getInstance().addCarCustom(u.token, cid).blockingFirst();
        }
        MyCustomActivity a = Robolectric.buildActivity(MyCustomActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.listview);
        // The wait ends once the adapter holds exactly one row per car added.
        waitFor(() -> list.getAdapter().getItemCount() == cids.length);
        return a;
    }

    @Test
    public void listsMyCustomCarsAndBuyOpensThePayScreen() {
        MyCustomActivity a = open("13600136061", "101", "201");
        Store.User u = Backend.get().store.usersByPhone.get("13600136061");
        assertEquals("共查询到2条记录", text(a, R.id.count));
        List<View> rows = rows(a.findViewById(R.id.listview));
        // the newest first
        assertEquals(CarApi.car("201").get("carName").getAsString(), text(rows.get(0), R.id.name));
        // The guide-price text is the label followed by the car's factory price.
        assertEquals("指导价" + CarApi.car("101").get("factoryPrice").getAsString(), text(rows.get(1), R.id.zdj));

        rows.get(0).findViewById(R.id.buy).performClick();
        // Buy first creates the order on the server, then starts the pay screen once the answer
        // arrives, so the frames must run.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("orderType"));
        // The newest order in the shared list is the one just made, and the pay intent carries its
        // id, type "1", this user and car 201.
        OrderApi.Order o = OrderApi.orders.get(OrderApi.orders.size() - 1);
        assertEquals(String.valueOf(o.id), pay.getStringExtra("id"));
        assertEquals(u.uid, o.uid);
        assertEquals(201, o.cid);
    }

    @Test
    public void theFloorPriceIsAskedForTheCarOnce() {
        MyCustomActivity a = open("13600136062", "103"); // a custom model
        View ask = rows(a.findViewById(R.id.listview)).get(0).findViewById(R.id.xundijia);

        ask.performClick();
        // The first ask shows a dialog, and its OK button dismisses it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.btn_ok).performClick();
        assertFalse(done.isShowing());

        ask.performClick();
        // Asking again for the same car gives this toast instead of a second dialog.
        waitFor(() -> "您已询问过该车底价，请耐心等待顾问联系".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPageThatFailsComesOnTheNextPull() {
        // Ten cars fill the first page; 602 is added after the screen loaded, so it can only
        // arrive on the next page.
        MyCustomActivity a = open("13600136064", "101", "102", "103", "201", "301", "302", "401", "402", "501", "601");
        Store.User u = Backend.get().store.usersByPhone.get("13600136064");
        HttpServiceClientJava.getInstance().addCarCustom(u.token, "602").blockingFirst();
        RecyclerView list = a.findViewById(R.id.listview);
        // Only the next list request fails, and resetting the toasts lets the wait catch the
        // failure's toast.
        Backend.failNext("user/carCustom/getMyCustom");
        ShadowToast.reset();
        pullUp(list);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A whole second of looper time lets everything the failed pull posted finish before
        // pulling again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(list);
        // 10 + 1 = 11 shows the page that failed was asked for again.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aStaleTokenShowsTheServersMessage() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136063");
        HelpUtils.setValue("userinfo", "token", "stale", ctx);
        Robolectric.buildActivity(MyCustomActivity.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The floor-price answer comes after the screen is gone: no dialog is shown on it. */
    @Test
    public void aFloorPriceAnsweredAfterTheScreenIsGoneShowsNoDialog() {
        TApplication.isOpen = false;
        Store.User u = Backend.signIn(RuntimeEnvironment.getApplication(), "13600136069");
        HttpServiceClientJava.getInstance().addCarCustom(u.token, "103").blockingFirst();
        // The floor-price answer is held until `release` is run.
        Runnable release = Backend.holdNext("dddc_manage/user/userconsult/consultFloorPrice");
        ActivityController<MyCustomActivity> c = Robolectric.buildActivity(MyCustomActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        rows(list).get(0).findViewById(R.id.xundijia).performClick();
        // The screen is destroyed while the answer is still held.
        c.pause().stop().destroy();
        Backend.answerAfterGone(release);
        // Also true when no dialog was shown at all, since `instanceof` is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DefaultDialog);
    }
}
