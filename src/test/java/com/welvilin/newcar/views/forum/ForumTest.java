/*
 * Runs the forum screens under Robolectric against the stub server. These are ForumActivity's
 * theme tags, paging, refresh and keyword search; ForumDetailsActivity's pictures, collecting and
 * replies; SendForumActivity's checks, theme choice, picture and send; and the three lists of a
 * user's replies, collects and posts. The static helpers drive the UI: click() idles the main
 * looper after each tap, and pullUp() scrolls a list to its end and drags up.
 * theFailedPageComesOnTheNextPull() checks that a failed load-more leaves the list unchanged and
 * that the next pull brings that page. Results are polled with Backend.waitFor, and ForumApi.posts
 * is read back to see what the server stored.
 */
package com.welvilin.newcar.views.forum;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getUserinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.ForumApi;
import stubserver.StubServer;

import static com.welvilin.newcar.views.Ui.count;
import static com.welvilin.newcar.views.Ui.drag;
import static com.welvilin.newcar.views.Ui.layout;
import static com.welvilin.newcar.views.Ui.next;
import static com.welvilin.newcar.views.Ui.row;
import static com.welvilin.newcar.views.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum: the posts by theme and keyword, a post with its replies, sending a post, and the user's lists. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /** A tap on a button bound with @OnClick: ButterKnife takes the next tap only once the main looper has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String token(Context ctx, String phone) {
        // Signs the phone number in through the backend and keeps only the session token, for
        // direct API calls.
        return Backend.signIn(ctx, phone).token;
    }

    /** Scrolls the list to its end and drags the finger up over it, as a user does to load more. */
    static void pullUp(Activity a) {
        RecyclerView list = a.findViewById(R.id.listview);
        // The list is scrolled to its last item and laid out so the scroll view sits at its bottom
        // when the drag starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(a);
        // The drag's numbers go from larger to smaller, the upward drag of the doc comment; the
        // themes test passes them reversed to pull down.
        drag(a.findViewById(R.id.activity_scrollview), 500, 100);
    }

    /** A load-more that the server fails adds nothing; the next one brings the page that failed. */
    static void theFailedPageComesOnTheNextPull(Activity a, String path, int shown, int all) {
        // Waiting for the first page means the failure hits a load-more and not the first load.
        Backend.waitFor(() -> count(a, R.id.listview) == shown);
        Backend.failNext(path);
        // The toast is reset so the next wait sees only the toast from the failed pull.
        ShadowToast.reset();
        pullUp(a);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // One second passes so the failed pull settles; the unchanged count shows that no rows
        // were added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, count(a, R.id.listview));
        pullUp(a);
        // The second pull must bring the page that failed, as in the reply list going from 10 to
        // 20, or the collect and sent lists from 20 to 21.
        Backend.waitFor(() -> count(a, R.id.listview) == all);
    }

    @Test
    public void theThemesShowTheirPostsWhichPageReloadAndAreSearchedAlsoFromAPost() {
        Backend.get();
        ForumActivity a = Robolectric.buildActivity(ForumActivity.class).setup().get();
        // The first page holds twenty posts, under four theme tags.
        Backend.waitFor(() -> count(a, R.id.listview) == 20);
        assertEquals(4, count(a, R.id.tag_listview));
        assertEquals("购车咨询", text(row(a, R.id.tag_listview, 0), R.id.name));
        assertEquals("首付两万能买什么车", text(row(a, R.id.listview, 0), R.id.title));

        RecyclerView list = a.findViewById(R.id.listview);
        // Scrolling to row 19, the last of twenty, and dragging up loads page two, which has two
        // more posts for 22 in all.
        list.scrollToPosition(19);
        layout(a);
        drag(a.findViewById(R.id.activity_scrollview), 500, 100);
        Backend.waitFor(() -> count(a, R.id.listview) == 22);
        // A second passes before the pull-down and 300 ms after it, and the refresh then reloads
        // the first twenty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        layout(a);
        drag(a.findViewById(R.id.activity_scrollview), 100, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Backend.waitFor(() -> count(a, R.id.listview) == 20);

        // Tag 1 narrows the list to two posts; tapping tag 0 lists twenty again.
        row(a, R.id.tag_listview, 1).performClick();
        Backend.waitFor(() -> count(a, R.id.listview) == 2);
        assertEquals("卡罗拉半年用车感受", text(row(a, R.id.listview, 0), R.id.title));
        row(a, R.id.tag_listview, 0).performClick();
        Backend.waitFor(() -> count(a, R.id.listview) == 20);

        EditText search = a.findViewById(R.id.et_search);
        search.setText("SUV");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> count(a, R.id.listview) == 1);
        assertEquals("十五万左右SUV推荐", text(row(a, R.id.listview, 0), R.id.title));

        row(a, R.id.listview, 0).performClick();
        // The post is opened for a result, with its id passed as a string extra.
        ShadowActivity.IntentForResult toPost = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ForumDetailsActivity.class.getName(), toPost.intent.getComponent().getClassName());
        assertEquals("2", toPost.intent.getStringExtra("id"));
        ForumDetailsActivity post = Robolectric.buildActivity(ForumDetailsActivity.class, toPost.intent).setup().get();
        EditText there = post.findViewById(R.id.et_search);
        there.setText("贷款");
        // Searching inside a post finishes it and returns the keyword. Handing that result to the
        // list puts the keyword in its search box and runs the search, which yields one post.
        there.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(post.isFinishing());
        shadowOf(a).receiveResult(toPost.intent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        assertEquals("贷款", search.getText().toString());
        Backend.waitFor(() -> "贷款买车利息怎么算".equals(text(row(a, R.id.listview, 0), R.id.title)));
        assertEquals(1, count(a, R.id.listview));
    }

    @Test
    public void withNoThemesThePostsOfAllThemesShow() {
        // The stub answers the theme list with nothing, and the posts of all themes are still
        // expected, in the same order as ForumApi.posts.
        Backend.answerNext("car/postTheme/list", req -> StubServer.ok(new ArrayList<>()));
        ForumActivity a = Robolectric.buildActivity(ForumActivity.class).setup().get();
        Backend.waitFor(() -> count(a, R.id.listview) == 20);
        assertEquals(0, count(a, R.id.tag_listview));
        assertEquals(ForumApi.posts.get(19).title, a.forumListData.get(19).getTitle());
    }

    @Test
    public void aPostShowsItsPicturesAndRepliesIsCollectedAndUncollectedAndAnsweredButNotEmpty() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A signed-in user is needed, since collecting and replying are done under one.
        Backend.signIn(ctx, "13700137002");
        ForumDetailsActivity a = Robolectric.buildActivity(ForumDetailsActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        Backend.waitFor(() -> "分期买车要押金吗".equals(text(a, R.id.title)));
        assertEquals("周末去兜风", text(a, R.id.nickname));
        assertEquals("1", text(a, R.id.follow_count));
        assertEquals("1", text(a, R.id.rate_count));
        assertEquals(1, count(a, R.id.rate_listview));
        assertEquals(1, count(a, R.id.img_listview));
        // Tapping a picture adds an ImageWatcher as the top child of the content view; back then
        // closes the viewer and must not finish the activity.
        row(a, R.id.img_listview, 0).findViewById(R.id.draweeView).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        a.onBackPressed();
        assertTrue(!a.isFinishing());

        // Each click toggles collecting, so the count goes from 1 to 2 and back to 1.
        click(a, R.id.btn_follow);
        Backend.waitFor(() -> "2".equals(text(a, R.id.follow_count)));
        click(a, R.id.btn_follow);
        Backend.waitFor(() -> "1".equals(text(a, R.id.follow_count)));

        // An empty reply and then one of only spaces both give the same prompt; the reset makes
        // sure the second toast comes from the blank send.
        click(a, R.id.btn_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText reply = a.findViewById(R.id.et_rate);
        ShadowToast.reset();
        reply.setText("   ");
        click(a, R.id.btn_send);
        Backend.waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        reply.setText("押金一般不用交");
        // A real reply raises the count to 2, clears the input and appears as the second row under
        // the sender's nickname.
        click(a, R.id.btn_send);
        Backend.waitFor(() -> "2".equals(text(a, R.id.rate_count)));
        assertEquals("", reply.getText().toString());
        assertEquals("押金一般不用交", text(row(a, R.id.rate_listview, 1), R.id.content));
        assertEquals("用户7002", text(row(a, R.id.rate_listview, 1), R.id.nickname));
    }

    @Test
    public void anAnswerThatComesAfterThePostIsGoneIsDropped() {
        Backend.get();
        // The detail request is held while the activity goes all the way to destroyed;
        // answerAfterGone then releases the answer to a screen that no longer exists.
        Runnable release = Backend.holdNext("car/post/detail");
        Robolectric.buildActivity(ForumDetailsActivity.class, new Intent().putExtra("id", "7")).setup().pause().stop().destroy();
        Backend.answerAfterGone(release);
    }

    @Test
    public void aPostNeedsATitleContentAndThemeAndIsSentWithItsUploadedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        Backend.signIn(app, "13700137003");
        SendForumActivity a = Robolectric.buildActivity(SendForumActivity.class).setup().get();
        // The checks come in order, title then content then theme, and each filled field moves the
        // message on to the next.
        click(a, R.id.send);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_title)).setText("雨刮异响怎么办");
        click(a, R.id.send);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("一下雨就吱吱响");
        click(a, R.id.send);
        assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());

        click(a, R.id.select);
        ShadowActivity.IntentForResult toThemes = shadowOf(a).getNextStartedActivityForResult();
        SelectThemeActivity themes = Robolectric.buildActivity(SelectThemeActivity.class, toThemes.intent).setup().get();
        Backend.waitFor(() -> count(themes, R.id.tag_listview) == 4);
        // Picking row 3 sets RESULT_OK; that result handed back shows the theme's name, and the
        // post is later sent with theme "4".
        row(themes, R.id.tag_listview, 3).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        shadowOf(a).receiveResult(toThemes.intent, Activity.RESULT_OK, shadowOf(themes).getResultIntent());
        assertEquals("保养维修", text(a, R.id.tv_theme));

        // a post the server fails can be sent again
        Backend.failNext("car/post");
        click(a, R.id.send);
        // After the failed send the button is enabled again, so the post can be sent once more.
        Backend.waitFor(() -> a.findViewById(R.id.send).isEnabled());

        // A picture from the stub store is written to the cache so that it can be returned to the
        // screen as a file Uri.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (InputStream in = new URL(Backend.get().store.image("picked")).openStream()) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        // Row 0 starts an ACTION_GET_CONTENT pick, and the returned picture adds a row, for two.
        row(a, R.id.img_listview, 0).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.intent.getAction());
        shadowOf(a).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, count(a, R.id.img_listview));

        // A successful send finishes the screen. The new post is first in ForumApi.posts with the
        // given title and theme and one uploaded image on the local server's files path.
        click(a, R.id.send);
        Backend.waitFor(() -> "发布成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        ForumApi.Post sent = ForumApi.posts.get(0);
        assertEquals("雨刮异响怎么办", sent.title);
        assertEquals("4", sent.theme);
        assertEquals(1, sent.images.size());
        assertTrue(sent.images.get(0).matches("https://127\\.0\\.0\\.1:\\d+/files/forum_\\d+\\.jpg"));
    }

    @Test
    public void myRepliesCollectsAndPostsAreListedAndOpenTheirPost() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The reply, collect and post go straight through the API so that each of the three user
        // lists has one entry.
        String token = token(ctx, "13700137004");
        HttpServiceClientJava.PSApiInterface api = HttpServiceClientJava.getInstance();
        assertEquals(200, api.postReply(token, "13", "同问").blockingFirst().getCode());
        assertEquals(200, api.collect(token, "13").blockingFirst().getCode());
        assertEquals(200, api.post(token, "我的第一帖", "4", "", "新手报到").blockingFirst().getCode());

        ForumAskListActivity asks = Robolectric.buildActivity(ForumAskListActivity.class).setup().get();
        Backend.waitFor(() -> count(asks, R.id.listview) == 1);
        // The reply list shows the original post's title after a prefix, and its row opens post
        // 13.
        assertEquals("原帖：保险要买哪几样", text(row(asks, R.id.listview, 0), R.id.title));
        row(asks, R.id.listview, 0).performClick();
        assertEquals("13", next(asks, ForumDetailsActivity.class));

        ForumFollowListActivity collects = Robolectric.buildActivity(ForumFollowListActivity.class).setup().get();
        Backend.waitFor(() -> count(collects, R.id.listview) == 1);
        assertEquals("保险要买哪几样", text(row(collects, R.id.listview, 0), R.id.title));
        row(collects, R.id.listview, 0).performClick();
        assertEquals("13", next(collects, ForumDetailsActivity.class));

        ForumSendListActivity posts = Robolectric.buildActivity(ForumSendListActivity.class).setup().get();
        Backend.waitFor(() -> count(posts, R.id.listview) == 1);
        assertEquals("我的第一帖", text(row(posts, R.id.listview, 0), R.id.title));
        row(posts, R.id.listview, 0).performClick();
        assertEquals(ForumApi.posts.get(0).id, next(posts, ForumDetailsActivity.class));

        // The user info counts, one each, match the three calls above.
        getUserinfo.DataBean me = api.getUserinfo(token).blockingFirst().getData();
        assertEquals("1", me.getReplyCount());
        assertEquals("1", me.getCollectPostCount());
        assertEquals("1", me.getPostCount());
    }

    @Test
    public void aPageOfTheUsersListsThatFailsComesOnTheNextPull() {
        String token = token(RuntimeEnvironment.getApplication(), "13700137005");
        HttpServiceClientJava.PSApiInterface api = HttpServiceClientJava.getInstance();
        // Twenty-one rounds of posting, collecting and replying give every list more than one
        // page; ForumApi.posts.get(0) is the post just made.
        for (int i = 0; i < 21; i++) {
            assertEquals(200, api.post(token, "第" + i + "帖", "4", "", "内容").blockingFirst().getCode());
            String id = ForumApi.posts.get(0).id;
            assertEquals(200, api.collect(token, id).blockingFirst().getCode());
            assertEquals(200, api.postReply(token, id, "回答").blockingFirst().getCode());
        }
        // The first pages differ: the reply list shows ten, while the collect and sent lists show
        // twenty, so the failed page ends at 20, 21 and 21.
        theFailedPageComesOnTheNextPull(Robolectric.buildActivity(ForumAskListActivity.class).setup().get(),
                "car/postReply/userPostReply", 10, 20);
        theFailedPageComesOnTheNextPull(Robolectric.buildActivity(ForumFollowListActivity.class).setup().get(),
                "car/post/collectList", 20, 21);
        theFailedPageComesOnTheNextPull(Robolectric.buildActivity(ForumSendListActivity.class).setup().get(),
                "car/post/userPosts", 20, 21);
    }

    @Test
    public void aMissingPostAndWithoutSigningInTheUsersListsAndCollectingShowTheServersMessage() {
        Backend.get();
        // With no user signed in, the reply list shows the sign-in prompt.
        Robolectric.buildActivity(ForumAskListActivity.class).setup();
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        ForumDetailsActivity a = Robolectric.buildActivity(ForumDetailsActivity.class,
                new Intent().putExtra("id", "5")).setup().get();
        // Post 5 loads without a user, but collecting it gives the sign-in prompt, and post 999
        // gives the server's not-found message.
        Backend.waitFor(() -> !"".equals(text(a, R.id.title)));
        ShadowToast.reset();
        click(a, R.id.btn_follow);
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(ForumDetailsActivity.class, new Intent().putExtra("id", "999")).setup();
        Backend.waitFor(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
