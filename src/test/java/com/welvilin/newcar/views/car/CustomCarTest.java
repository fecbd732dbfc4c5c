/*
 * Walks the custom-car tab through its pickers. choose() takes the intent the screen started, runs
 * that picker on it, taps a row and hands the picker's result back, as the system would on return.
 * The main test checks, after each brand, series and model choice, the picked label, the match
 * count on the OK button and the screen OK then starts. Other tests cover the brand side bar,
 * series letters, the typed request with the ad image, and an ad answer held until after destroy.
 */
package com.welvilin.newcar.views.car;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.azlist.SeriesItemAdapter;
import com.welvilin.newcar.views.SortBrandActivity;
import com.welvilin.newcar.views.SortCarListActivity;
import com.welvilin.newcar.views.SuccessActivity;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.home.AuduActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.api;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static com.welvilin.newcar.views.car.Cars.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CustomCarActivity (tab C): brand, series and model pickers, the count, and what "立即定制" leads to. */
@RunWith(RobolectricTestRunner.class)
public class CustomCarTest {

    /** Runs the picker the custom screen started, taps row pos (once rows rows are there), hands its result back. */
    static <T extends Activity> T choose(CustomCarActivity a, Class<T> picker, int rows, int pos) {
        // The custom screen must have started exactly this picker, and its intent is reused so the
        // picker sees the same extras.
        Intent req = next(a);
        assertEquals(picker.getName(), req.getComponent().getClassName());
        T p = Robolectric.buildActivity(picker, req).setup().get();
        RecyclerView rv = p.findViewById(R.id.recycler_list);
        // Rows arrive from the backend, so the tap waits until the adapter holds the expected
        // count.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        tap(rv, pos);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The picker's own result code and data go back to the custom screen's result handling.
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        return p;
    }

    @Test
    public void brandSeriesAndModelLeadWhereTheCodeSays() {
        String token = signIn("13900000831");
        CustomCarActivity a = open(CustomCarActivity.class);
        // A series needs a brand first and a model needs a series; each is refused with a toast
        // before that.
        click(a.btnChexi);
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());

        click(a.btnBrand);
        // Brand row 0 gives 13 matching models; brand row 1 is shown as "奥迪" and gives 2.
        choose(a, SortBrandActivity.class, 9, 0);
        await(() -> "为您找到13款车型".equals(a.btnOk.getText().toString()));
        click(a.btnBrand);
        choose(a, SortBrandActivity.class, 9, 1);
        assertEquals("奥迪", a.tvBrand.getText().toString());
        await(() -> "为您找到2款车型".equals(a.btnOk.getText().toString()));
        click(a.btnChexing);
        assertEquals("请先选择车系", ShadowToast.getTextOfLatestToast());
        // With only a brand chosen, OK opens the star-buy list for brand id "1".
        click(a.btnOk);
        Intent star = next(a);
        assertEquals(StarBuyCarActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("1", star.getStringExtra("brandId"));

        click(a.btnChexi);
        // Choosing a series narrows the matches to 1 model, and OK then opens the result list for
        // series id "12".
        choose(a, AuduActivity.class, 2, 1);
        assertEquals("奥迪Q5L", a.tvChexi.getText().toString());
        await(() -> "为您找到1款车型".equals(a.btnOk.getText().toString()));
        click(a.btnOk);
        Intent result = next(a);
        assertEquals(ResultCarActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("12", result.getStringExtra("chexiId"));

        click(a.btnChexing);
        // Model row 1 turns OK into the custom-order button. Pressing it files a custom order,
        // opens the success screen with state 2, and the order appears in the user's custom list.
        choose(a, SortCarListActivity.class, 2, 1);
        assertEquals("立即定制", a.btnOk.getText().toString());
        click(a.btnOk);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent done = next(a);
        assertEquals(SuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(2, done.getIntExtra("state", 0));
        assertEquals("奥迪Q5L 2024款 定制车型", api().getMyCustom(token, 1, 10).blockingFirst().getData().get(0).getTitle());
        // Asking again for the same model is refused with a toast.
        click(a.btnOk);
        await(() -> "您已定制过该车型".equals(ShadowToast.getTextOfLatestToast()));

        click(a.btnChexing);
        // Model row 0 shows 1 match, and OK opens car 102's detail instead of ordering.
        choose(a, SortCarListActivity.class, 2, 0);
        assertEquals("为您找到1款车型", a.btnOk.getText().toString());
        click(a.btnOk);
        assertEquals("102", next(a).getStringExtra("id"));

        click(a.btnReset);
        assertEquals("选择品牌", a.tvBrand.getText().toString());
    }

    @Test
    public void leavingBeforeTheAdImageArrivesCrashesNothing() {
        ActivityController<CustomCarActivity> c = Robolectric.buildActivity(CustomCarActivity.class);
        // setup itself sends the ad-image request, so the answer is held from creation and
        // released after destroy.
        Cars.leftBeforeTheAnswers(c, c::setup, "dddc_manage/car/activity/getCustomAdImg");
    }

    @Test
    public void theBrandSideBarJumpsToItsLetter() {
        CustomCarActivity a = open(CustomCarActivity.class);
        click(a.btnBrand);
        SortBrandActivity b = Robolectric.buildActivity(SortBrandActivity.class, next(a)).setup().get();
        RecyclerView rv = b.findViewById(R.id.recycler_list);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 9);
        View bar = b.findViewById(R.id.bar_list);
        // The side bar is laid out by hand at 40 by 270 pixels so that the touch's y lands on a
        // letter.
        bar.layout(0, 0, 40, 270);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 35, 0)); // "D"
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Laying the list out at 100 pixels high applies the jump; adapter position 6 is then the
        // first visible item.
        rv.layout(0, 0, 1080, 100);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertEquals(6, lm.findFirstVisibleItemPosition());
    }

    @Test
    public void aSeriesOfRareCharactersGoesUnderItsPinyinLetter() {
        Intent req = new Intent(ctx(), AuduActivity.class).putExtra("id", "5");
        AuduActivity p = Robolectric.buildActivity(AuduActivity.class, req).setup().get();
        RecyclerView rv = p.findViewById(R.id.recycler_list);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Series id 5 lists two series, and the second one sorts under "R".
        assertEquals(1, ((SeriesItemAdapter) rv.getAdapter()).getSortLettersFirstPosition("R")); // 睿骋CC
    }

    @Test
    public void theTypedRequestMakesAnOrderAndTheAdOpens() {
        signIn("13900000832");
        CustomCarActivity a = open(CustomCarActivity.class);
        a.etCustom.setText("想要一台白色的七座SUV");
        // The typed request makes an order and opens the pay screen with order type "1".
        click(a.btnOk1);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = next(a);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("orderType"));

        // The ad image's link arrives on its own answer, so the image is tapped each round until a
        // started screen carries a url; one more tap then opens the web page that is checked.
        await(() -> {
            click(a.img);
            return next(a).getStringExtra("url") != null;
        });
        click(a.img);
        Intent web = next(a);
        assertEquals(WebDetailsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/custom", web.getStringExtra("url"));
    }
}
