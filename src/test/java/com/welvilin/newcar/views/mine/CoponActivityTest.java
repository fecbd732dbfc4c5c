/*
 * Tests sign a user in, open the coupon screen and wait for its list to fill from the Backend
 * stub. tab() clicks a tab of the tab layout and joins the name of each row now showing, each
 * followed by ';'. The tabs are checked for all, expired and unused coupons. Then the first unused
 * coupon's price, description and date are checked, and its use button is checked to open the car
 * list. A stale token should bring the server's sign-in toast and leave the list empty.
 */
package com.welvilin.newcar.views.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.welvilin.newcar.views.mine.MineActivityTest.waitFor;
import static com.welvilin.newcar.views.mine.MineActivityTest.rows;
import static com.welvilin.newcar.views.mine.MineActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The coupon wallet: all / unused / expired tabs, and "use" leading to the car list. */
@RunWith(RobolectricTestRunner.class)
public class CoponActivityTest {

    /** Taps the tab and answers the names its list shows. */
    private static String tab(CoponActivity a, int tab) {
        ((ViewGroup) a.findViewById(R.id.tl_6)).getChildAt(tab).performClick();
        // Names are joined with a trailing ';', so two rows A and B give "A;B;" and an empty list
        // gives "".
        StringBuilder names = new StringBuilder();
        for (View row : rows(a.findViewById(R.id.listview))) {
            names.append(text(row, R.id.name)).append(';');
        }
        return names.toString();
    }

    @Test
    public void theTabsSplitTheCouponsAndUseOpensTheCarList() {
        Backend.signIn(RuntimeEnvironment.getApplication(), "13600136021");
        CoponActivity a = Robolectric.buildActivity(CoponActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.listview);
        // The test polls until the first answer has put coupons in the adapter, before any tab is
        // read.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Tabs are read in the order 0, 2, 1, so every switch changes what the list shows.
        assertEquals("新人购车券;首付立减券;车险抵扣券;", tab(a, 0));
        assertEquals("车险抵扣券;", tab(a, 2));
        assertEquals("新人购车券;首付立减券;", tab(a, 1));
        // The rows are read after the unused tab, so row 0 is 新人购车券 with price 500.
        List<View> rows = rows(list);
        assertEquals("500", text(rows.get(0), R.id.price));
        assertEquals("购车满5万元可用", text(rows.get(0), R.id.desc));
        assertEquals("2099-12-31", text(rows.get(0), R.id.time));

        rows.get(0).findViewById(R.id.btn_use).performClick();
        assertEquals(StarBuyCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaleTokenShowsTheServersMessage() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136022");
        HelpUtils.setValue("userinfo", "token", "stale", ctx);
        CoponActivity a = Robolectric.buildActivity(CoponActivity.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // With the token refused, the adapter stays empty.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.listview)).getAdapter().getItemCount());
    }
}
