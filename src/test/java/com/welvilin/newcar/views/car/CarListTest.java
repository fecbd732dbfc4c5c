/*
 * Covers the car list tab: paging by pull gestures, the four sort and filter buttons, search, the
 * history and followed-car grids, and the city and message links. Data comes from the test
 * backend, which can fail or hold one answer by path. The last test releases a held floor-price
 * answer after the screen is destroyed. One test reaches the tab through MainActivity, whose local
 * activity manager swaps tab B for the custom-car screen.
 */
package com.welvilin.newcar.views.car;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.MsgActivity;
import com.welvilin.newcar.views.home.SelectCityActivity;
import com.welvilin.newcar.views.mine.FollowCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.welvilin.newcar.views.car.Cars.api;
import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.nextClass;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.pull;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static com.welvilin.newcar.views.car.Cars.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** CarListActivity (tab B): guess-you-like, the list with its four buttons, search, paging, the history and follow grids. */
@RunWith(RobolectricTestRunner.class)
public class CarListTest {

    @Test
    public void theListPagesSortsFiltersAndSearches() {
        signIn("13900000821");
        CarListActivity a = open(CarListActivity.class);
        // The first page holds 10 cars, and the guess-you-like strip holds 6.
        await(() -> a.listData.size() == 10 && a.thinkLikelistData.size() == 6);
        View p = a.findViewById(R.id.activity_scrollview);
        // Makes the next list request fail, so the first load-more shows a toast carrying the 500
        // status and the list keeps its 10 rows.
        Backend.failNext("car/car/getCarList");
        pull(p, false);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
        // A second of looper time passes between gestures, so the layout's posted work from the
        // last pull runs before the next pull starts.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(p, false);
        // The retried load-more adds the remaining 3 cars; the following pull down reloads page
        // one and drops back to 10.
        await(() -> a.listData.size() == 13);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(p, true);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> a.listData.size() == 10);

        // Each of the four buttons asks for the list again: B puts car 401 first, C leaves 4 cars,
        // D leaves 3, and A restores the first page of 10.
        click(a.btnB);
        await(() -> a.listData.get(0).getId() == 401);
        click(a.btnC);
        await(() -> a.listData.size() == 4);
        click(a.btnD);
        await(() -> a.listData.size() == 3);
        click(a.btnA);
        await(() -> a.listData.size() == 10);

        a.etSearch.setText("帝豪");
        // The search runs on the keyboard's search action; one car matches, and its row opens car
        // 801.
        a.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> a.listData.size() == 1);
        tap(a.carListview, 0);
        assertEquals("801", next(a).getStringExtra("id"));
    }

    @Test
    public void historyAndFollowGridsOpenTheirCars() {
        String token = signIn("13900000822");
        String[] ids = {"101", "102", "201", "301", "302", "401", "402"};
        // Viewing each car's detail puts it in this user's history, and collecting it adds it to
        // the followed cars, so both grids get 7 entries.
        for (String id : ids) {
            api().getDetail(token, id).blockingFirst();
            api().collectCar(token, id).blockingFirst();
        }
        CarListActivity a = open(CarListActivity.class);
        await(() -> a.HislistData.size() == 7 && a.followListData.size() == 7 && a.thinkLikelistData.size() == 6);
        for (int i = 0; i < 6; i++) {
            // None of the seven viewed and followed cars appears among the six guess-you-like
            // cars.
            assertFalse(java.util.Arrays.asList(ids).contains("" + a.thinkLikelistData.get(i).getId()));
        }

        click(a.btnHistroy);
        assertEquals(View.VISIBLE, a.hisListview.getVisibility());
        assertEquals(View.GONE, a.recommendListview.getVisibility());
        // Car 402, viewed and collected last, comes first in each grid.
        tap(a.hisListview, 0);
        assertEquals("402", next(a).getStringExtra("id"));
        // Position 6 opens the full history screen instead of a car detail; position 6 of the
        // follow grid likewise opens the followed-cars screen.
        tap(a.hisListview, 6);
        assertEquals(HisCarActivity.class.getName(), nextClass(a));

        click(a.btnFollow);
        assertEquals(View.VISIBLE, a.followListview.getVisibility());
        tap(a.followListview, 0);
        assertEquals("402", next(a).getStringExtra("id"));
        tap(a.followListview, 6);
        assertEquals(FollowCarActivity.class.getName(), nextClass(a));
    }

    @Test
    public void signedOutGridsAskToSignInAndCityAndMessagesOpen() {
        // The shown city comes from the "localcity" entry of the "userinfo" preferences, written
        // before the screen opens.
        Cars.ctx().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("localcity", "杭州市").commit();
        CarListActivity a = open(CarListActivity.class);
        // Signed out, the grids ask for sign-in with a toast while the car list still loads its
        // first page.
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && a.listData.size() == 10);
        assertEquals("杭州市", a.tvCity.getText().toString());
        click(a.btnLocal);
        assertEquals(SelectCityActivity.class.getName(), nextClass(a));
        click(a.btnMsg);
        assertEquals(MsgActivity.class.getName(), nextClass(a));
    }

    @Test
    public void theCustomLinkOpensTabC() {
        signIn("13900000823");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_b)).performClick();
        // Tab B hosts the car list inside MainActivity's local activity manager; the custom link
        // replaces the current activity there with the custom-car screen.
        CarListActivity a = (CarListActivity) main.getLocalActivityManager().getCurrentActivity();
        click(a.btnCustom);
        assertEquals(CustomCarActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }

    /** The floor-price answer comes after the screen is gone: no dialog is shown on it. */
    @Test
    public void aConsultAnsweredAfterTheScreenIsGoneShowsNoDialog() {
        signIn("13900000829");
        // The consult answer is held from the start. The floor-price button on row 0 sends it, the
        // screen is destroyed, and only then is the answer released.
        Runnable release = Backend.holdNext("dddc_manage/user/userconsult/consultFloorPrice");
        ActivityController<CarListActivity> c = Robolectric.buildActivity(CarListActivity.class).setup();
        await(() -> c.get().listData.size() == 10);
        Cars.row(c.get().carListview, 0).findViewById(R.id.xundijia).performClick();
        c.pause().stop().destroy();
        Backend.answerAfterGone(release);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DefaultDialog);
    }
}
