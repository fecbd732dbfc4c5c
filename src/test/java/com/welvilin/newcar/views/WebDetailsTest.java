/*
 * Calls WebDetailsActivity's intoDetails and pay directly, as its page would, and checks the
 * screens they start, then the WebViewClient's link handling. pay is first tried signed out,
 * expecting a sign-in toast. After Backend.signIn it starts WXPayEntryActivity for the order the
 * stub server has just recorded. The link test hands URLs to shouldOverrideUrlLoading and reads
 * back the last loaded URL.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.OrderApi;
import stubserver.Store;

import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.home.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebDetailsActivity: the page's intoDetails and pay calls (its URL: HomePageTest), and where its links go. */
@RunWith(RobolectricTestRunner.class)
public class WebDetailsTest {

    @Test
    public void thePageOpensACarAndBuysIt() {
        WebDetailsActivity web = open(WebDetailsActivity.class, "url", "https://h5.carshop.example/offer/2?uid=", "title", "详情");
        web.intoDetails("101");
        Intent car = next(web);
        assertEquals(CarDetailsActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("101", car.getStringExtra("id"));

        web.pay("101");
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Store.User u = Backend.signIn(ctx(), "13600136302");
        web.pay("101");
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent pay = next(web);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("orderType"));
        // The newest order is the last in OrderApi.orders. It must be the signed-in user's order
        // for car 101, and its id goes to payment as a string with orderType 1.
        OrderApi.Order o = OrderApi.orders.get(OrderApi.orders.size() - 1);
        assertEquals(String.valueOf(o.id), pay.getStringExtra("id"));
        assertEquals(u.uid, o.uid);
        assertEquals(101, o.cid);
    }

    @Test
    public void linksStayOnTheSiteTheAppOpenedAndHttpsPagesLoadNoHttpContent() {
        WebDetailsActivity web = open(WebDetailsActivity.class, "url", "https://h5.carshop.example/act/3", "title", "活动");
        WebView view = web.findViewById(R.id.webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The client claims both links, but only the one on the opened site is loaded; the other
        // leaves the last loaded URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://h5.carshop.example/offer/4"));
        assertEquals("https://h5.carshop.example/offer/4", shadowOf(view).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(view, "http://elsewhere.example/pay"));
        assertEquals("https://h5.carshop.example/offer/4", shadowOf(view).getLastLoadedUrl());
        // The page's settings refuse mixed content outright.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }
}
