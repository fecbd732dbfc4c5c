/*
 * Robolectric tests run the shop list and shop details screens against the Backend stub server.
 * Screens.await lets frames pass while it polls, so the server's answers can land. The first test
 * stores a location, opens the list and pages it with a pull-up. It then taps a row into the
 * details screen and checks dialling, the no-map toast and the route intent once a map package is
 * installed. The other two tests destroy a details screen while its answer is held back, and open
 * an unknown shop id.
 */
package com.welvilin.newcar.views.home;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ListView;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.pullUp;
import static com.welvilin.newcar.views.home.Screens.click;
import static com.welvilin.newcar.views.home.Screens.goes;
import static com.welvilin.newcar.views.home.Screens.row;
import static com.welvilin.newcar.views.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** ShopActivity and ShopDetailsActivity: shops nearest first with their distance, a shop's details, dialling, the map apps. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Where the user is, as MainActivity's location stores it. */
    static void at(String longitude, String latitude) {
        // commit() writes synchronously, so the location is in the "userinfo" prefs before any
        // screen reads it; both values are stored as strings.
        ctx().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("longitude", longitude).putString("latitude", latitude).commit();
    }

    @Test
    public void shopsComeNearestFirstAndOneShowsItsDetailsDialsAndRoutes() {
        // The location is set before the list opens, so its first load already has the place that
        // the asserted distances are measured from.
        at("120.15", "30.28");
        ShopActivity a = open(ShopActivity.class);
        // The first page holds 10 shops; await polls listData once per 16 ms frame until that
        // count is reached.
        await(() -> a.listData.size() == 10);
        assertEquals("西湖旗舰店", a.listData.get(0).getShopName());
        // row() scrolls to and lays out row 0, so its view holder exists before its distance text
        // is read.
        assertEquals("距离您1.9km", text(row(a.listview, 0), R.id.tv_store_Distance));
        pullUp(a.listview);
        // 12 after the pull-up means the second page brought 2 more, the last being 宁波店.
        await(() -> a.listData.size() == 12);
        assertEquals("宁波店", a.listData.get(11).getShopName());
        // Row 1 is the second shop by distance, and its intent carries id "6".
        tap(a.listview, 1);
        Intent shop = goes(a, ShopDetailsActivity.class);
        assertEquals("6", shop.getStringExtra("id"));

        // The details screen is built from the list's own intent, so the "id" extra reaches it as
        // the app would pass it.
        ShopDetailsActivity d = Robolectric.buildActivity(ShopDetailsActivity.class, shop).setup().get();
        await(() -> "上城店".equals(d.name.getText().toString()));
        assertEquals("距离您：4.4km", d.tvKm.getText().toString());
        assertEquals("营业时间：09:30-18:30", d.tvTime.getText().toString());
        click(d.btnPhone);
        Intent dial = next(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000006", dial.getDataString());

        // No map package is installed yet, so the tap only toasts and no BottomMenuFragment is
        // added.
        click(d.btnGoMap);
        assertEquals("本机暂无可用的地图,请去下载任意地图。", ShadowToast.getTextOfLatestToast());
        assertNull(d.getFragmentManager().findFragmentByTag("BottomMenuFragment"));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once this package is installed the menu lists exactly one map app, the count checked
        // below.
        shadowOf(d.getPackageManager()).installPackage(amap);
        click(d.btnGoMap);
        DialogFragment menu = (DialogFragment) d.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        ListView items = menu.getDialog().findViewById(R.id.lv_menu);
        assertEquals(1, items.getAdapter().getCount());
        // getView builds a fresh row for entry 0, and clicking its menu_item starts the route
        // intent.
        items.getAdapter().getView(0, null, items).findViewById(R.id.menu_item).performClick();
        Intent route = next(d);
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertEquals("androidamap://route?sourceApplication=pailewang&sname=&dname=" + Uri.encode("杭州市上城区解放路600号") + "&dev=0&t=0",
                route.getDataString());
        // an address with # and & reaches the map whole
        d.address = "解放路600号3#楼&A座";
        // The menu is looked up again after this tap, because the earlier reference is not reused.
        click(d.btnGoMap);
        menu = (DialogFragment) d.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        items = menu.getDialog().findViewById(R.id.lv_menu);
        items.getAdapter().getView(0, null, items).findViewById(R.id.menu_item).performClick();
        // getQueryParameter decodes dname, so getting the whole address back shows that neither #
        // nor & cut the query short.
        assertEquals(d.address, next(d).getData().getQueryParameter("dname"));

        // back on the list, a row's 导航 shows its menu on the list screen
        click(row(a.listview, 0).findViewById(R.id.tv_btn_daohang));
        // The menu is looked up on the list activity's fragment manager, not on the details
        // screen's.
        assertNotNull(a.getFragmentManager().findFragmentByTag("BottomMenuFragment"));
    }

    @Test
    public void anAnswerThatComesAfterTheShopIsGoneIsDropped() {
        Backend.get();
        // holdNext keeps the next car/shop/info answer back until release runs.
        Runnable release = Backend.holdNext("car/shop/info");
        // The screen goes through setup, pause, stop and destroy while its request is still held.
        Robolectric.buildActivity(ShopDetailsActivity.class, new Intent(ctx(), ShopDetailsActivity.class).putExtra("id", "6"))
                .setup().pause().stop().destroy();
        // With no assertions, the test passes as long as answerAfterGone, which gets the release,
        // throws nothing.
        Backend.answerAfterGone(release);
    }

    @Test
    public void anUnknownShopShowsTheServersMessage() {
        Backend.get();
        ShopDetailsActivity d = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent(ctx(), ShopDetailsActivity.class).putExtra("id", "99")).setup().get();
        // Id 99 makes the stub answer with its "shop does not exist" message, and the test waits
        // for that toast.
        await(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
