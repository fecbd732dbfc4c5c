/*
 * Tests HomePageActivity under Robolectric against the stub backend. home() opens the page and
 * loaded() waits until every section has data, including the car list and text banner held
 * statically in TApplication, so each test starts from a filled page. The tests check the shown
 * text, where each tap leads, car-list paging, likes by different users and the chosen city. They
 * also cover the page embedded in MainActivity and that rows bound to a new item drop the previous
 * item's picture or player.
 */
package com.welvilin.newcar.views.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.views.InfoDetailsActivity;
import com.welvilin.newcar.views.InfomationActivity;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.MsgActivity;
import com.welvilin.newcar.views.SearchActivity;
import com.welvilin.newcar.views.ShaiDanDetailsActivity;
import com.welvilin.newcar.views.SortBrandActivity;
import com.welvilin.newcar.views.TopActivity;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.car.CarActivityActivity;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.car.CarListActivity;
import com.welvilin.newcar.views.car.ResultCarActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;
import com.welvilin.newcar.views.forum.ForumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static com.welvilin.newcar.views.car.Cars.ctx;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.pull;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.click;
import static com.welvilin.newcar.views.home.Screens.goes;
import static com.welvilin.newcar.views.home.Screens.row;
import static com.welvilin.newcar.views.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomePageActivity: what it shows, where each tap goes, paging, video likes, the city, and its parts inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    static void loaded(HomePageActivity a) {
        // The exact counts are the stub's first load: eight brands, three videos, three banners
        // and ten cars; the other sections only need to be non-empty.
        await(() -> a.brandListData.size() == 8 && a.oneDownBeans.size() > 0 && !a.shaidanListData.isEmpty()
                && !a.zixunrewenListData.isEmpty() && a.videoListData.size() == 3 && a.bannerList.size() == 3
                && TApplication.getCarListData.size() == 10 && !TApplication.textBannerListData.isEmpty());
    }

    static HomePageActivity home() {
        HomePageActivity a = open(HomePageActivity.class);
        loaded(a);
        return a;
    }

    @Test
    public void showsEveryPartAndEachTapGoesWhereTheCodeSendsIt() {
        HomePageActivity a = home();
        assertEquals("一成首付", a.ac1Name1.getText().toString());
        assertEquals("0服务费", a.ac2Name1.getText().toString());
        assertEquals("一降到底", a.ac3Name1.getText().toString());
        // There are nine brand cells for eight brands, because cell 8 opens SortBrandActivity
        // instead of a brand.
        assertEquals(9, a.brandListview.getAdapter().getItemCount());
        assertEquals(6, a.priceListview.getAdapter().getItemCount());
        assertEquals("比亚迪", text(row(a.brandListview, 0), R.id.name));
        assertTrue(TApplication.textBannerListData.contains("杭州市王先生 订购了秦PLUS DM-i 2023款 55KM 领先型"));

        tap(a.brandListview, 0);
        Intent i = goes(a, StarBuyCarActivity.class);
        assertEquals("比亚迪", i.getStringExtra("brandName"));
        assertEquals("4", i.getStringExtra("brandId"));
        tap(a.brandListview, 8);
        goes(a, SortBrandActivity.class);
        // The brand chosen there comes back as a result and is sent on to StarBuyCarActivity by
        // its id.
        shadowOf(a).receiveResult(new Intent(a, SortBrandActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("brandName", "本田").putExtra("brandId", "3"));
        assertEquals("3", goes(a, StarBuyCarActivity.class).getStringExtra("brandId"));
        tap(a.priceListview, 2);
        assertEquals("10-15万", goes(a, StarBuyCarActivity.class).getStringExtra("price"));
        tap(a.accarListview, 0);
        assertEquals("41", goes(a, ResultCarActivity.class).getStringExtra("chexiId"));
        tap(a.acListview1, 0);
        assertEquals("101", goes(a, CarDetailsActivity.class).getStringExtra("id"));
        tap(a.acListview2, 0);
        assertEquals("301", goes(a, CarDetailsActivity.class).getStringExtra("id"));
        tap(a.acListview3, 0);
        assertEquals("302", goes(a, CarDetailsActivity.class).getStringExtra("id"));
        tap(a.carListview, 1);
        // Car, post and article rows each send the id of the item at that position, read from the
        // data lists.
        assertEquals(TApplication.getCarListData.get(1).getId() + "", goes(a, CarDetailsActivity.class).getStringExtra("id"));
        tap(a.shaidanListview, 0);
        assertEquals(a.shaidanListData.get(0).getId() + "", goes(a, ShaiDanDetailsActivity.class).getStringExtra("id"));
        tap(a.zixunrewenListview, 0);
        assertEquals(a.zixunrewenListData.get(0).getId() + "", goes(a, InfoDetailsActivity.class).getStringExtra("id"));

        click(a.btnShaidanMore);
        assertEquals(1, goes(a, InfomationActivity.class).getIntExtra("state", 0));
        click(a.btnZixunrewenMore);
        assertEquals(2, goes(a, InfomationActivity.class).getIntExtra("state", 0));
        TextView[] more = {a.btnOneMore, a.btnTwoMore, a.btnThreeMore};
        // The three zone buttons pass zone numbers 1 to 3 as both state and id, with a top image
        // named after the zone.
        for (int k = 0; k < 3; k++) {
            click(more[k]);
            i = goes(a, ActivtyCarActivity.class);
            assertEquals(k + 1, i.getIntExtra("state", 0));
            assertEquals(String.valueOf(k + 1), i.getStringExtra("id"));
            assertTrue(i.getStringExtra("bg1").endsWith("zone" + (k + 1) + "_top.png"));
        }
        View[] acts = {a.imgAc1, a.imgAc2, a.imgAc3, a.imgAc4};
        // Each of the four activity images opens a web page whose address ends in its number, 1 to
        // 4.
        for (int k = 0; k < 4; k++) {
            click(acts[k]);
            assertTrue(goes(a, WebDetailsActivity.class).getStringExtra("url").startsWith("https://h5.carshop.example/act/" + (k + 1)));
        }
        click(a.ivCart);
        assertEquals(T.CALL_CENTER, goes(a, WebDetailsActivity.class).getStringExtra("url"));

        // Buttons and screens are paired by index, and each tap must start the screen at the same
        // index.
        View[] buttons = {a.btnMsg, a.btnLocal, a.btnSearch, a.btnTop, a.btnForum, a.btnCopon, a.btnShop, a.btnMoreCar};
        Class<?>[] screens = {MsgActivity.class, SelectCityActivity.class, SearchActivity.class, TopActivity.class,
                ForumActivity.class, CarActivityActivity.class, ShopActivity.class, StarBuyCarActivity.class};
        for (int k = 0; k < buttons.length; k++) {
            click(buttons[k]);
            goes(a, screens[k]);
        }
    }

    @Test
    public void pullUpAddsTheNextPageOfCarsAndPullDownReloadsTheFirst() {
        HomePageActivity a = home();
        View p = a.findViewById(R.id.activity_scrollview);
        // The pull with false adds page two, three more cars for 13; after a second, the pull with
        // true reloads page one, back to ten.
        pull(p, false);
        await(() -> TApplication.getCarListData.size() == 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        pull(p, true);
        await(() -> TApplication.getCarListData.size() == 10);
    }

    @Test
    public void anAnswerThatComesAfterTheHomePageIsGoneIsDropped() {
        Backend.get();
        // The home car request is held while the page is destroyed, then released to a page that
        // no longer exists.
        Runnable release = Backend.holdNext("car/car/getHomeCars");
        Robolectric.buildActivity(HomePageActivity.class).setup().pause().stop().destroy();
        Backend.answerAfterGone(release);
    }

    @Test
    public void aVideoLikeShowsTheServersCountAndNeedsASignedInUser() {
        HomePageActivity a = home();
        assertEquals("点赞（12）", text(row(a.videolistview, 0), R.id.zan_count));
        // With no user signed in, the like is answered with the sign-in prompt.
        row(a.videolistview, 0).findViewById(R.id.zan_count).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        signIn("13600136101");
        // The first user's like takes 12 to 13 and the second user's takes it to 14; the second
        // user's next tap brings it back to 13.
        row(a.videolistview, 0).findViewById(R.id.zan_count).performClick();
        await(() -> "点赞（13）".equals(text(row(a.videolistview, 0), R.id.zan_count)));
        signIn("13600136102");
        row(a.videolistview, 0).findViewById(R.id.zan_count).performClick();
        await(() -> "点赞（14）".equals(text(row(a.videolistview, 0), R.id.zan_count)));
        row(a.videolistview, 0).findViewById(R.id.zan_count).performClick();
        await(() -> "点赞（13）".equals(text(row(a.videolistview, 0), R.id.zan_count)));
    }

    @Test
    public void theChosenCityShowsWhenTheHomePageComesBack() {
        Backend.get();
        // The controller is kept so the home page can be paused and resumed after the city is
        // chosen, which is when its label must show the choice.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        click(c.get().btnLocal);
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, next(c.get())).setup().get();
        ((ListView) city.findViewById(R.id.listview)).performItemClick(null, 2, 2);
        assertTrue(city.isFinishing());
        c.pause().resume();
        assertEquals("广州市", c.get().tvCity.getText().toString());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("广州市", text(search.getWindow().getDecorView(), R.id.tv_city));
    }

    @Test
    public void insideMainAnActivityPageGetsTheUsersIdAndAllCarsSwitchesTabs() {
        Store.User u = Backend.signIn(ctx(), "13600136104");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Inside MainActivity the home page is reached through its static getInstance, not built
        // directly.
        HomePageActivity a = HomePageActivity.getInstance;
        loaded(a);
        // The user id reaches the userinfo preferences asynchronously; activity 1's address then
        // carries the uid, while activity 3's does not.
        await(() -> u.uid.equals(a.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uid", "")));
        click(a.imgAc1);
        WebDetailsActivity web = Robolectric.buildActivity(WebDetailsActivity.class, next(a)).setup().get();
        assertEquals("https://h5.carshop.example/act/1?uid=" + u.uid, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("活动", text(web.getWindow().getDecorView(), R.id.tv_title));
        click(a.imgAc3);
        web = Robolectric.buildActivity(WebDetailsActivity.class, next(a)).setup().get();
        assertEquals("https://h5.carshop.example/act/3", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // The all-cars button checks tab rb_b and shows CarListActivity inside MainActivity.
        click(a.btnAllCar);
        assertEquals(R.id.rb_b, main.rgMain.getCheckedRadioButtonId());
        assertEquals(CarListActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }

    /** A bask order (206) and an article with no picture, bound into rows that showed another's picture. */
    @Test
    public void aPostOrArticleWithNoPictureShowsNoneInTheRowItReuses() {
        HomePageActivity a = home();
        ImageView post = row(a.shaidanListview, 0).findViewById(R.id.img1);
        ImageView article = row(a.zixunrewenListview, 0).findViewById(R.id.img1);
        // Both first rows must have shown a picture before the data changes, so that the later
        // null drawables prove the picture was cleared.
        await(() -> post.getDrawable() != null && article.getDrawable() != null);
        // The post at index 5, which has no picture, moves to the top, and an article without a
        // picture is added first; after rebinding, row 0 of each list must have no drawable.
        a.shaidanListData.add(0, a.shaidanListData.remove(5));
        a.shaidanListview.getAdapter().notifyDataSetChanged();
        a.zixunrewenListData.add(0, new Gson().fromJson("{id:9,title:'无图资讯',content:'无图'}",
                getList.DataBean.class));
        a.zixunrewenListview.getAdapter().notifyDataSetChanged();
        assertEquals("小海豚到家", text(row(a.shaidanListview, 0), R.id.name));
        assertNull(((ImageView) row(a.shaidanListview, 0).findViewById(R.id.img1)).getDrawable());
        assertEquals("无图资讯", text(row(a.zixunrewenListview, 0), R.id.name));
        assertNull(((ImageView) row(a.zixunrewenListview, 0).findViewById(R.id.img1)).getDrawable());
    }

    /** The like's rebind keeps the row's player; rows bound later to other videos get their own. */
    @Test
    public void aLikedVideoKeepsItsPlayerAndRowsBoundAfterwardsGetTheirOwn() {
        signIn("13600136109");
        HomePageActivity a = home();
        // Row 0's player view is kept to compare its identity after the like rebinds the row.
        View player = row(a.videolistview, 0).findViewById(R.id.vpc_title);
        String likes = text(row(a.videolistview, 0), R.id.zan_count);
        row(a.videolistview, 0).findViewById(R.id.zan_count).performClick();
        await(() -> !likes.equals(text(row(a.videolistview, 0), R.id.zan_count)));
        assertSame(player, row(a.videolistview, 0).findViewById(R.id.vpc_title));
        // With the third video moved to the top and every row rebound, none of the three rows may
        // still hold the original player.
        a.videoListData.add(0, a.videoListData.remove(2));
        a.videolistview.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < 3; i++) {
            assertNotSame(player, row(a.videolistview, i).findViewById(R.id.vpc_title));
        }
    }
}
