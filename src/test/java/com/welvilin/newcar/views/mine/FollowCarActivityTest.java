/*
 * Tests of the followed-cars screen create their follows through the HTTP client against the stub
 * server before the activity opens. They then check the list, the counter and the empty view.
 * `open` counts adapter change notifications so it returns only after both first-page loads.
 * `dragUp` performs the pull past the end that asks for the next page of ten.
 */
package com.welvilin.newcar.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.CarApi;
import stubserver.Store;

import static com.welvilin.newcar.views.mine.MineActivityTest.waitFor;
import static com.welvilin.newcar.views.mine.MineActivityTest.click;
import static com.welvilin.newcar.views.mine.MineActivityTest.rows;
import static com.welvilin.newcar.views.mine.MineActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The followed cars: count, pages of ten, a tap opens the car. */
@RunWith(RobolectricTestRunner.class)
public class FollowCarActivityTest {

    /** Drags the list up past its end and lets go, as a user asking for more. */
    private static void dragUp(View layout) {
        // The layout is given a 480 by 4000 size so the touch points at x 240, y 3000 to 2000 fall
        // inside it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 4000);
        long t = SystemClock.uptimeMillis();
        // All events share the time t: down at y 3000, moves up in 100 px steps to 2000, then up,
        // a 1000 px drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 3000, 0));
        for (int y = 2900; y >= 2000; y -= 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, 2000, 0));
    }

    /** Opens the screen and waits for both of its first loads (onCreate and onResume each ask for page 1). */
    private static FollowCarActivity open() {
        // Only created here, so the observer is attached before start and resume and before
        // `waitFor` runs the looper that delivers the answers.
        ActivityController<FollowCarActivity> c = Robolectric.buildActivity(FollowCarActivity.class).create();
        // A one-element array gives the anonymous observer a counter it can increment.
        int[] loads = {0};
        ((RecyclerView) c.get().findViewById(R.id.listview)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        c.start().postCreate(null).resume().visible();
        // Waiting for two changes, not one, keeps the second page-1 answer from landing after the
        // assertions start.
        waitFor(() -> loads[0] == 2);
        return c.get();
    }

    @Test
    public void listsTheFollowedCarsByPagesAndOpensOne() {
        Store.User u = Backend.signIn(RuntimeEnvironment.getApplication(), "13600136051");
        List<String> ids = new ArrayList<>();
        for (JsonObject c : CarApi.cars().subList(0, 12)) {
            // Inserting at index 0 reverses the order, so the last car followed comes first,
            // matching a list that shows the newest follow at the top.
            ids.add(0, c.get("id").getAsString());
            // `blockingFirst` waits for each follow to be stored before the next one and before
            // the screen opens.
            HttpServiceClientJava.getInstance().collectCar(u.token, c.get("id").getAsString()).blockingFirst();
        }
        FollowCarActivity a = open();
        RecyclerView list = a.findViewById(R.id.listview);
        // 12 follows with a page of ten show 10 rows at first, while the counter already reports
        // all 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("共12条关注", text(a, R.id.count));
        assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());
        assertEquals(CarApi.car(ids.get(0)).get("carName").getAsString(), text(rows(list).get(0), R.id.name));

        dragUp(a.findViewById(R.id.activity_scrollview));
        // The second page adds the remaining 2, giving 10 + 2 = 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Row 1 is the second-newest follow, so its intent carries `ids.get(1)` as "id".
        rows(list).get(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(ids.get(1), i.getStringExtra("id"));
    }

    @Test
    public void noFollowedCarShowsTheEmptyViewLeadingToTheCars() {
        Backend.signIn(RuntimeEnvironment.getApplication(), "13600136052");
        FollowCarActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data).getVisibility());
        assertEquals("共0条关注", text(a, R.id.count));

        click(a.findViewById(R.id.more_car));
        assertEquals(StarBuyCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaleTokenShowsTheServersMessage() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136053");
        // Overwriting the stored token after sign-in makes the server reject the request, and the
        // screen shows the server's message as a toast.
        HelpUtils.setValue("userinfo", "token", "stale", ctx);
        Robolectric.buildActivity(FollowCarActivity.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
