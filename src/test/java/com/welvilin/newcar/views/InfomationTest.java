/*
 * Drives the news and bask-order list and its two detail screens against the stub server, using
 * the Ui helpers to count rows, read texts and take the started intent. The setup makes RxJava's
 * io work run on the calling thread and pauses frames. Together with await, which advances the
 * looper clock in 20 ms steps until a condition holds, this makes requests and drawing move only
 * when a test lets them. open builds the list screen for a state extra and waits for its first
 * rows. list reads the same list back from the server as the signed-in user, so a like is checked
 * where it is stored. One test restores the default schedulers partway through so that a request
 * can be held and answered late.
 */
package com.welvilin.newcar.views;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.gson.Gson;
import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.order.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static com.welvilin.newcar.views.Ui.count;
import static com.welvilin.newcar.views.Ui.drag;
import static com.welvilin.newcar.views.Ui.layout;
import static com.welvilin.newcar.views.Ui.next;
import static com.welvilin.newcar.views.Ui.row;
import static com.welvilin.newcar.views.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** News and bask orders: the list of tab D with its tags, barrage and banner, and the two detail screens. */
@RunWith(RobolectricTestRunner.class)
public class InfomationTest {

    /**
     * InfomationActivity asks page 1 twice at start (before and after the barrage): the requests run in order.
     * The barrage keeps sending items, so frames (which advance the clock) only come when the test advances it.
     */
    @Before
    public void inOrder() {
        // With trampoline, each request runs to its answer on the thread that issued it, so the
        // two page-1 requests at start finish in the order they were made.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void reset() {
        // RxJavaPlugins keeps its handlers in static fields, so without this reset the trampoline
        // would also apply to the next test in the same JVM.
        RxJavaPlugins.reset();
    }

    /** Backend.waitFor, the clock moving a frame at a time: the window is laid out and the barrage runs. */
    static void await(BooleanSupplier condition) {
        // The condition is checked after each 20 ms advance, so it sees the state of the frame
        // that has just run.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /**
     * The state extra picks the list shown first; the tests use -1 (the full list, ten rows on
     * page 1) and 2 (three rows). open returns once at least one row is shown.
     */
    static InfomationActivity open(int state) {
        Backend.get();
        InfomationActivity a = Robolectric.buildActivity(InfomationActivity.class,
                new Intent().putExtra("state", state)).setup().get();
        await(() -> count(a, R.id.listview) > 0);
        return a;
    }

    @Test
    public void theTagsSwitchTheListAndARowOpensTheDetailOfItsKind() {
        InfomationActivity a = open(-1);
        // Row 0 of the full list is a bask order, so clicking it starts ShaiDanDetailsActivity,
        // with "201" as the value next yields.
        assertEquals(10, count(a, R.id.listview));
        assertEquals("终于提到了A4L", text(row(a, R.id.listview, 0), R.id.name));
        row(a, R.id.listview, 0).performClick();
        assertEquals("201", next(a, ShaiDanDetailsActivity.class));

        // Tag row 2 leaves two rows and hides the layout view; its first row is an article that
        // opens InfoDetailsActivity and whose car button opens car 301.
        row(a, R.id.tag_listview, 2).performClick();
        await(() -> count(a, R.id.listview) == 2);
        assertEquals(View.GONE, a.findViewById(R.id.layout).getVisibility());
        assertEquals("20万预算，雅阁还是凯美瑞？", text(row(a, R.id.listview, 0), R.id.name));
        assertEquals("雅阁 2023款 260TURBO 舒适版", text(row(a, R.id.listview, 0), R.id.car_name));
        row(a, R.id.listview, 0).performClick();
        assertEquals("4", next(a, InfoDetailsActivity.class));
        row(a, R.id.listview, 0).findViewById(R.id.btn_hecar).performClick();
        assertEquals("301", next(a, CarDetailsActivity.class));
    }

    @Test
    public void pullingDownReloadsAndPullingUpAddsTheNextPage() {
        InfomationActivity a = open(-1);
        View pull = a.findViewById(R.id.activity_scrollview);
        layout(a);
        // The pull view wraps a NestedScrollView; scrolling to its content's height puts the list
        // at its bottom, so the upward drag from 600 to 100 asks for page 2 and the list grows
        // from 10 to 12 rows.
        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) pull).getChildAt(0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, 600, 100);
        await(() -> count(a, R.id.listview) == 12);
        assertEquals("帝豪晒单", text(row(a, R.id.listview, 11), R.id.name));
        // One second lets the pull-up finish before the opposite drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        scroll.scrollTo(0, 0);
        // At the top, a downward drag refreshes the list, which returns to page 1's ten rows
        // instead of adding to the twelve.
        drag(pull, 100, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> count(a, R.id.listview) == 10);
    }

    @Test
    public void aPageAskedBeforeATagSwitchIsDroppedWhenItAnswersLate() {
        InfomationActivity a = open(-1);
        RxJavaPlugins.reset(); // requests on the io threads: one answer can wait
        String getList = "dddc_manage/info/information/getList";
        // The next getList answer is held by the stub server until release runs.
        Runnable release = Backend.holdNext(getList);
        View pull = a.findViewById(R.id.activity_scrollview);
        layout(a);
        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) pull).getChildAt(0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, 600, 100);
        Backend.waitHeld(getList); // the next page's request reaches the server before the tag's
        // The tag's request is sent while page 2's answer is held, so the tag's two rows arrive
        // first.
        row(a, R.id.tag_listview, 2).performClick();
        await(() -> count(a, R.id.listview) == 2);
        // The loop below makes up to 100 rounds of await plus a 30 ms sleep, about 3 s of sleeping
        // at most, and ends early if row 0 stops showing the tag's title. The asserts after it
        // require two rows and the same title, so the page asked for before the switch must be
        // dropped.
        release.run();
        // the late answer has 晒单's rows: give it time to arrive (5 s on a busy machine)
        for (int i = 0; i < 100 && text(row(a, R.id.listview, 0), R.id.name).startsWith("20万"); i++) {
            await(() -> true);
            SystemClock.sleep(30);
        }
        assertEquals(2, count(a, R.id.listview));
        assertEquals("20万预算，雅阁还是凯美瑞？", text(row(a, R.id.listview, 0), R.id.name));
    }

    @Test
    public void theBarrageShowsOrdersThatOpenTheirCarAndTheBannerShowsItsPictures() {
        Orders.order(Orders.signIn("13812345678"), "101"); // the newest order, the barrage's first
        InfomationActivity a = open(-1);
        ViewGroup barrage = a.findViewById(R.id.barrage);
        // Each poll lays out the window and advances another 100 ms on top of await's 20 ms, until
        // the barrage holds at least one item.
        await(() -> {
            layout(a);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return barrage.getChildCount() > 0;
        });
        View item = barrage.getChildAt(0);
        // The phone 13812345678 is shown with its first three and last three digits kept:
        // 138*****678.
        assertEquals("138*****678", text(item, R.id.phone));
        assertEquals("刚刚下单了奥迪A4L 2023款 40 TFSI 时尚动感型", text(item, R.id.content));
        item.performClick();
        assertEquals("101", next(a, CarDetailsActivity.class));

        // The banner's first child is a ViewPager, whose adapter is set only once its pictures
        // have arrived; three pages are expected.
        ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
    }

    @Test
    public void aRowIsLikedAndUnlikedByTheUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        // signIn stores the token in the app's prefs, and list reads that same token, so the
        // server's copy is read as this user.
        Backend.signIn(ctx, "13600136004");
        InfomationActivity a = open(-1);
        View zan = row(a, R.id.listview, 1).findViewById(R.id.btn_zan);
        zan.performClick();
        // Row 1 goes from 9 to 10 likes with isLike "1"; the second click unlikes it back to 9 on
        // the server as well.
        await(() -> text(row(a, R.id.listview, 1), R.id.zan_count).equals("点赞（10）"));
        assertEquals("1", list("-1", ctx).get(1).getIsLike());
        row(a, R.id.listview, 1).findViewById(R.id.btn_zan).performClick();
        await(() -> text(row(a, R.id.listview, 1), R.id.zan_count).equals("点赞（9）"));
        assertEquals(9, list("-1", ctx).get(1).getLikeCount());

        // Tag row 1 shows three rows; liking its first row raises the count from 36 to 37 under
        // list type "0".
        row(a, R.id.tag_listview, 1).performClick();
        await(() -> count(a, R.id.listview) == 3);
        row(a, R.id.listview, 0).findViewById(R.id.btn_zan).performClick();
        await(() -> text(row(a, R.id.listview, 0), R.id.zan_count).equals("点赞（37）"));
        assertEquals("1", list("0", ctx).get(0).getIsLike());
    }

    @Test
    public void likingWithoutSigningInIsRefused() {
        Context ctx = RuntimeEnvironment.getApplication();
        InfomationActivity a = open(-1);
        row(a, R.id.listview, 0).findViewById(R.id.btn_zan).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // With no one signed in, the count stays at 18 both on screen and on the server.
        assertEquals("点赞（18）", text(row(a, R.id.listview, 0), R.id.zan_count));
        assertEquals(18, list("-1", ctx).get(0).getLikeCount());
    }

    @Test
    public void aPictureOpensInTheViewerAndALongPressSavesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the screen opens, so the save below runs
        // with them already held.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        InfomationActivity a = open(-1);
        RecyclerView images = row(a, R.id.listview, 3).findViewById(R.id.img_listview);
        // Row 3 shows its four pictures in two columns; clicking the second one opens the viewer
        // at item 1 of 4.
        assertEquals(2, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.draweeView).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        // The viewer is the last child added to the content view.
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        ViewPager pager = (ViewPager) watcher.getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        layout(a);
        // A long press on the pager's first child opens a menu dialog; its first entry is built
        // straight from the adapter and clicked to save the picture.
        pager.getChildAt(0).performLongClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_menu);
        View save = menu.getAdapter().getView(0, null, menu);
        assertEquals("保存图片", text(save, R.id.menu_item));
        save.findViewById(R.id.menu_item).performClick();
        await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Back first hides the viewer instead of leaving the screen.
        a.onBackPressed();
        assertEquals(View.GONE, watcher.getVisibility());
    }

    @Test
    public void theHomePagesHotNewsLinkOpensTheRecommendedTagWhoseRowsAreNews() {
        InfomationActivity a = open(2);
        await(() -> count(a, R.id.listview) == 3);
        assertEquals(View.GONE, a.findViewById(R.id.layout).getVisibility());
        row(a, R.id.listview, 1).performClick();
        assertEquals("2", next(a, InfoDetailsActivity.class));
    }

    @Test
    public void anArticleShowsItsBlocksAndReadersIsLikedAndLinksItsCar() {
        Context ctx = RuntimeEnvironment.getApplication();
        // signIn returns the stored user, whose head portrait is given a stored image before the
        // article opens; the article then lists one reader.
        Backend.signIn(ctx, "13600136007").headPortrait = Backend.get().store.image("reader7");
        InfoDetailsActivity a = Robolectric.buildActivity(InfoDetailsActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        await(() -> count(a, R.id.listview) == 1);
        assertEquals("夏天用车，空调这样开更省油", text(a, R.id.name));
        assertEquals("1651  人看过   2024-05-26", text(a, R.id.how_time));
        assertEquals(1, count(a, R.id.head_listview));
        assertEquals("上车先开窗通风，再开空调内循环。", text(row(a, R.id.listview, 0), R.id.text));

        a.findViewById(R.id.btn_zan).performClick();
        await(() -> "点赞（41）".equals(text(a, R.id.zan_count)));
        a.findViewById(R.id.btn_zan).performClick();
        await(() -> "点赞（40）".equals(text(a, R.id.zan_count)));
        // Article 7 is at index 1 of list type "2", and its count is back to 40 after the like and
        // the unlike.
        assertEquals(40, list("2", ctx).get(1).getLikeCount());

        a.findViewById(R.id.btn_likecar).performClick();
        assertEquals("201", next(a, CarDetailsActivity.class));
    }

    @Test
    public void aBaskOrderShowsItsPicturesInAGridSizedByTheirCountIsLikedAndLinksItsCar() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136008");
        ShaiDanDetailsActivity a = Robolectric.buildActivity(ShaiDanDetailsActivity.class,
                new Intent().putExtra("id", "205")).setup().get();
        await(() -> ((RecyclerView) a.findViewById(R.id.img_listview)).getAdapter() != null);
        assertEquals("雅阁晒单", text(a, R.id.name));
        // Five pictures give a grid of three columns, against two for row 3's four pictures in the
        // list test; clicking the fifth opens the viewer at item 4.
        assertEquals(5, count(a, R.id.img_listview));
        RecyclerView grid = a.findViewById(R.id.img_listview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        row(a, R.id.img_listview, 4).findViewById(R.id.draweeView).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(4, ((ViewPager) watcher.getChildAt(0)).getCurrentItem());
        a.onBackPressed();

        a.findViewById(R.id.btn_zan).performClick();
        await(() -> "点赞（4）".equals(text(a, R.id.zan_count)));
        // The like is read back from the server's "-1" list, in which this bask order sits at
        // index 4.
        assertEquals("1", list("-1", ctx).get(4).getIsLike());
        a.findViewById(R.id.btn_hecar).performClick();
        assertEquals("301", next(a, CarDetailsActivity.class));
    }

    @Test
    public void aBaskOrderUnderAnotherThatClosedShowsItsPicturesInItsOwnViewer() {
        Backend.get();
        ShaiDanDetailsActivity a = Robolectric.buildActivity(ShaiDanDetailsActivity.class,
                new Intent().putExtra("id", "205")).setup().get();
        await(() -> ((RecyclerView) a.findViewById(R.id.img_listview)).getAdapter() != null);
        View picture = row(a, R.id.img_listview, 1).findViewById(R.id.draweeView);
        ActivityController<ShaiDanDetailsActivity> b = Robolectric.buildActivity(ShaiDanDetailsActivity.class,
                new Intent().putExtra("id", "204")).setup();
        await(() -> ((RecyclerView) b.get().findViewById(R.id.img_listview)).getAdapter() != null);
        // The second detail screen is fully destroyed before the first screen's picture is
        // clicked, so the viewer that opens has to belong to the first screen.
        b.pause().stop().destroy();

        picture.performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, watcher.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aBaskOrderWithoutACarOpensNoCar() {
        // The next detail answer is replaced by one with a title but no car fields; the car button
        // must then start nothing.
        Backend.answerNext("user/baskOrder/getBaskOrderDetail", req -> {
            Map<String, Object> d = new HashMap<>();
            d.put("title", "无车晒单");
            d.put("content", "");
            d.put("likeCount", 0);
            d.put("heads", new ArrayList<>());
            d.put("images", new ArrayList<>());
            return StubServer.ok(d);
        });
        ShaiDanDetailsActivity a = Robolectric.buildActivity(ShaiDanDetailsActivity.class,
                new Intent().putExtra("id", "201")).setup().get();
        await(() -> "无车晒单".equals(text(a, R.id.name)));
        a.findViewById(R.id.btn_hecar).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aMissingArticleOrBaskOrderShowsTheServersMessage() {
        Backend.get();
        // Id 99 does not exist on the server, and each screen shows the server's message as a
        // toast.
        Robolectric.buildActivity(InfoDetailsActivity.class, new Intent().putExtra("id", "99")).setup();
        await(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(ShaiDanDetailsActivity.class, new Intent().putExtra("id", "99")).setup();
        await(() -> "晒单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list as the signed-in user of the app's prefs gets it from the server. */
    static java.util.List<getList.DataBean> list(String type, Context ctx) {
        // The token comes from the "userinfo" prefs and is null when no one is signed in; the
        // first page of 10 entries is fetched, blocking until it arrives.
        String token = ctx.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", null);
        return HttpServiceClientJava.getInstance().getList(token, type, "", 1, 10).blockingFirst().getData();
    }

    /** An entry with no car (a case the row's binding expects), bound into a row that showed another entry's car. */
    @Test
    public void anEntryWithNoCarShowsNoneInAReusedRowAndItsCarButtonOpensNothing() {
        InfomationActivity a = open(2);
        await(() -> count(a, R.id.listview) == 3);
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", text(row(a, R.id.listview, 0), R.id.car_name));
        // Gson parses this unquoted, single-quoted JSON leniently; the entry, which has no car, is
        // put at position 0. The adapter is then notified, so row 0 rebinds from a row that showed
        // a car: the car name becomes empty and the car button opens nothing.
        a.listdata.add(0, new Gson().fromJson("{id:9,tag:1,title:'无车资讯',content:'',heads:[]}", getList.DataBean.class));
        a.infoMationAdapter.notifyDataSetChanged();
        View r = row(a, R.id.listview, 0);
        assertEquals("无车资讯", text(r, R.id.name));
        assertEquals("", text(r, R.id.car_name));
        r.findViewById(R.id.btn_hecar).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
