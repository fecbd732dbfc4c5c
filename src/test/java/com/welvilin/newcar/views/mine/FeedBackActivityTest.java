/*
 * Robolectric tests of the feedback screen run against the stub server. `open` signs a phone
 * number in, grants camera and storage permissions and builds the activity. `pick` answers the
 * image picker with freshly written PNG files, after which the tests tap submit and read what
 * `MineApi.feedbacks` recorded. That list is shared by every test, so the refusal test compares
 * its size before and after rather than expecting a fixed count.
 */
package com.welvilin.newcar.views.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubserver.MineApi;
import stubserver.Store;

import static com.welvilin.newcar.views.mine.MineActivityTest.waitFor;
import static com.welvilin.newcar.views.mine.MineActivityTest.click;
import static com.welvilin.newcar.views.mine.MineActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback: up to three images, a text that may not be empty, and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private static FeedBackActivity open(String phone) {
        Context ctx = RuntimeEnvironment.getApplication();
        // Sign-in and the permission grant both happen before the activity is built, so it starts
        // as that user with both permissions held.
        Backend.signIn(ctx, phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /** Taps "add images" and picks n new pictures in the picker it opens. */
    private static void pick(FeedBackActivity a, int n) throws IOException {
        click(a.findViewById(R.id.btn_update));
        // This consumes the started picker intent, and `receiveResult` needs that same intent to
        // route the answer back to the activity.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The first file creates the ClipData with an empty label and each later file is added as
        // an item, so n = 2 gives one clip with two items; with n = 0 the clip stays null and the
        // result carries no clip data.
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pic", ".png", a.getCacheDir());
            // A 30 by 20 RGB image is written as a real PNG so the file decodes as a picture.
            ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", f);
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    @Test
    public void submitSendsTheTextAndTheImagesThenShowsSuccess() throws IOException {
        // Each test signs in a different phone number so its user stays apart from the others in
        // the shared store.
        FeedBackActivity a = open("13600136031");
        Store.User u = Backend.get().store.usersByPhone.get("13600136031");
        pick(a, 2);
        assertEquals(2, rows(a.findViewById(R.id.img_listview)).size());
        ((EditText) a.findViewById(R.id.et_content)).setText(" 希望增加夜间模式 ");

        click(a.findViewById(R.id.btn_sub));
        // The frames keep running until submitting leads to a started activity; peeking leaves the
        // intent in place for the `getNextStartedActivity` below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedBackSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        MineApi.Feedback f = MineApi.feedbacks.get(MineApi.feedbacks.size() - 1);
        assertEquals(u.uid, f.uid);
        // The text was set with a space on each side and arrives without them, so the content is
        // trimmed before it is sent.
        assertEquals("希望增加夜间模式", f.content);
        // Concatenation equals "" only if both types are empty strings, since a null would
        // contribute "null".
        assertEquals("", f.type1 + f.type2);
        assertEquals(2, f.images.size());
        // The success screen is built from the exact intent the feedback screen started, and its
        // left menu finishes it.
        FeedBackSuccessActivity done = Robolectric.buildActivity(FeedBackSuccessActivity.class, next).setup().get();
        done.getLeftMenu().performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void aFourthImageAndAnEmptyTextAreRefused() throws IOException {
        FeedBackActivity a = open("13600136032");
        // Taken before anything is sent, so the final check proves neither refused submit added a
        // feedback, whatever earlier tests left in the list.
        int sent = MineApi.feedbacks.size();
        pick(a, 2);
        // Picks accumulate: 2 + 1 gives the three rows checked below.
        pick(a, 1);
        RecyclerView images = a.findViewById(R.id.img_listview);
        assertEquals(3, rows(images).size());

        // With three images shown, the add button only shows a toast and opens no picker, hence
        // the null below.
        click(a.findViewById(R.id.btn_update));
        assertEquals("最多可上传3张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.et_content)).setText("   ");
        // Text made only of spaces counts as empty.
        click(a.findViewById(R.id.btn_sub));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        // the badges take the images off again
        for (int i = 3; i > 0; i--) {
            // Row 0 is re-read after each delete because the list is laid out again, and the count
            // goes 3, 2, 1, 0.
            rows(images).get(0).findViewById(R.id.delete).performClick();
            assertEquals(i - 1, rows(images).size());
        }
        assertEquals(sent, MineApi.feedbacks.size());
    }
}
