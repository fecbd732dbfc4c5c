/*
 * Tests of the profile tab also hold the static helpers the other mine tests import: `text`,
 * `rows`, `click`, `frame` and `waitFor`. `frame` advances the paused main looper by 20 ms.
 * `click`, `rows` and `waitFor` each call it, so pending layouts and the server's answers are
 * delivered before a test looks at the screen. Further tests cover the counters and masked phone,
 * the target of each button, a log out and a stale token.
 */
package com.welvilin.newcar.views.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.forum.ForumAskListActivity;
import com.welvilin.newcar.views.forum.ForumFollowListActivity;
import com.welvilin.newcar.views.forum.ForumSendListActivity;
import com.welvilin.newcar.views.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab E: the profile, the counters computed by the server, the version, and where each button goes. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    static String text(Activity a, int id) {
        // The cast throws if the view with that id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, laid out on a tall screen. */
    static List<View> rows(RecyclerView list) {
        // Running a frame first delivers posted adapter updates, so the layout below sees the
        // current data.
        frame();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Only attached children are returned, so the 4000 px height decides how many rows can
        // appear.
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A tap; ButterKnife takes the next click only once this one has gone through the main looper. */
    static void click(View v) {
        v.performClick();
        frame();
    }

    /**
     * Runs the main looper over the next frame: the tests' choreographer is paused, and a pending layout
     * holds back the looper's other messages (the server's answers among them) until its frame has run.
     */
    static void frame() {
        // `idleFor` runs every main-looper message that falls due within the next 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Backend.waitFor, with the frames running. */
    static void waitFor(BooleanSupplier condition) {
        // The frame runs inside the condition, so each poll advances the looper before the check.
        Backend.waitFor(() -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileTheCountersAndTheVersion() {
        Context ctx = RuntimeEnvironment.getApplication();
        Store.User u = Backend.signIn(ctx, "13600136001");
        HelpUtils.setValue("userinfo", "nickname", "小林", ctx);
        HttpServiceClientJava.PSApiInterface api = HttpServiceClientJava.getInstance();
        // One follow and one order give the follow and order counters of 1 checked below.
        api.collectCar(u.token, "101").blockingFirst();
        api.generateOrder(u.token, "201", "").blockingFirst();

        MineActivity a = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The card counter is filled by the server's answer, so its text being non-empty marks the
        // counters as loaded.
        waitFor(() -> !text(a, R.id.tv_card_count).isEmpty());

        assertEquals("小林", text(a, R.id.tv_name));
        // Only the first three and last four digits are shown: 13600136001 becomes 136*****6001.
        assertEquals("136*****6001", text(a, R.id.tv_phone));
        assertEquals("v" + HelpUtils.getVerName(a), text(a, R.id.tv_version));
        // the welcome coupons: two unused, one expired
        assertEquals("2", text(a, R.id.tv_card_count));
        assertEquals("1", text(a, R.id.tv_follow_count));
        assertEquals("1", text(a, R.id.tv_order_count));
        // Nothing was paid or posted by this user, so both counters stay 0.
        assertEquals("0", text(a, R.id.tv_head_pay_count));
        assertEquals("0", text(a, R.id.tv_fourm_send_count));
    }

    @Test
    public void eachButtonOpensItsScreen() throws IOException {
        Backend.signIn(RuntimeEnvironment.getApplication(), "13600136002");
        MineActivity a = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Each pair is a button id and the class it must start; `getNextStartedActivity` consumes
        // the intent, so the next button is checked against its own start only.
        Object[][] buttons = {
                {R.id.btn_fourm_follow, ForumFollowListActivity.class},
                {R.id.btn_fourm_ask, ForumAskListActivity.class},
                {R.id.btn_fourm_send, ForumSendListActivity.class},
                {R.id.btn_account_service, AccountServiceActivity.class},
                {R.id.btn_custom, MyCustomActivity.class},
                {R.id.btn_feed_back, FeedBackActivity.class},
                {R.id.btn_follow, FollowCarActivity.class},
                {R.id.btn_card, CoponActivity.class},
                {R.id.btn_change_info, ChangeUserInfoActivity.class},
                {R.id.btn_daibuchong, WaitBuchongActivity.class},
        };
        for (Object[] b : buttons) {
            click(a.findViewById((Integer) b[0]));
            assertEquals(((Class<?>) b[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        int[] orderTabs = {R.id.btn_all_order, R.id.btn_wait_head_pay, R.id.btn_wait_get_good};
        for (int pos = 0; pos < orderTabs.length; pos++) {
            click(a.findViewById(orderTabs[pos]));
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), i.getComponent().getClassName());
            // The "pos" extra equals the tab's index in `orderTabs`: 0, 1 and 2.
            assertEquals(pos, i.getIntExtra("pos", -1));
        }
        Object[][] pages = {
                {R.id.btn_help, "帮助中心", HttpServiceClientJava.URLRoot + "dddc_manage/web/helpPage"},
                {R.id.btn_call_center, "客服", T.CALL_CENTER},
                {R.id.btn_yinsi, "隐私政策", T.YINSIZHENGCE},
                {R.id.btn_yonghu, "用户协议", T.YONGHUXIEYI},
        };
        for (Object[] p : pages) {
            click(a.findViewById((Integer) p[0]));
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(WebDetailsActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(p[1], i.getStringExtra("title"));
            assertEquals(p[2], i.getStringExtra("url"));
            // The reference comparison works because the call-center entry holds that same
            // constant object, and it alone is not fetched from the server.
            if (p[2] != T.CALL_CENTER) { // the stub server's page of that title
                // The page at the URL must have a title element equal to the title passed to
                // `WebDetailsActivity`.
                try (InputStream in = new URL((String) p[2]).openStream()) {
                    assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + p[1] + "</title>"));
                }
            }
        }
    }

    @Test
    public void theNameIsBlankWhenThePageComesBackAfterALogOut() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136009");
        ActivityController<MineActivity> c = Robolectric.buildActivity(MineActivity.class).setup();
        // the log out of 账号服务 blanks the stored user; Back on the sign-in screen brings this page again
        HelpUtils.setValue("userinfo", "username", "", ctx);
        // Pausing and resuming makes the page read the stored user again, and a blank username
        // leaves the phone text empty.
        c.pause().resume();
        assertEquals("", text(c.get(), R.id.tv_phone));
    }

    @Test
    public void aStaleTokenShowsTheServersMessage() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136003");
        // A token the server does not know makes it answer with its sign-in message, which appears
        // as a toast.
        HelpUtils.setValue("userinfo", "token", "stale", ctx);
        Robolectric.buildActivity(MineActivity.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
