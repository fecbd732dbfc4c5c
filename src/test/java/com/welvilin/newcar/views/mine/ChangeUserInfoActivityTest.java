/*
 * Tests of the profile screen drive each editable row through a real EditActivity. open() taps the
 * row and builds the EditActivity from the intent that row started for a result. next() taps its
 * button and feeds the result back with receiveResult. menu() picks an entry from the bottom menu
 * by its text. The avatar test writes real PNG files for the picked and cropped images, feeds the
 * picker, camera and UCrop results back, and waits for the stub to store the uploaded file's URL.
 */
package com.welvilin.newcar.views.mine;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubserver.Store;

import static com.welvilin.newcar.views.mine.MineActivityTest.waitFor;
import static com.welvilin.newcar.views.mine.MineActivityTest.frame;
import static com.welvilin.newcar.views.mine.MineActivityTest.click;
import static com.welvilin.newcar.views.mine.MineActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen: EditActivity fields, sex from the bottom menu, the avatar; saved on the server and in the prefs. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoActivityTest {

    /** Taps the row and answers the EditActivity it opens. */
    private static EditActivity open(ChangeUserInfoActivity a, int row) {
        // The intent started for a result is used unchanged, so EditActivity gets whatever extras
        // the row put in it.
        click(a.findViewById(row));
        return Robolectric.buildActivity(EditActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps "next" on the EditActivity and hands its result back. */
    private static void next(ChangeUserInfoActivity a, EditActivity e) {
        click(e.findViewById(R.id.btn_next));
        // isFinishing confirms that the tap ended EditActivity with a result before it is handed
        // back.
        assertTrue(e.isFinishing());
        // Passing the request intent lets the screen match the result to the request it made.
        shadowOf(a).receiveResult(e.getIntent(), shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    /**
     * Opens the row, types the text and hands the result back, the way a user edits one field.
     */
    private static void edit(ChangeUserInfoActivity a, int row, String text) {
        EditActivity e = open(a, row);
        ((EditText) e.findViewById(R.id.et_content)).setText(text);
        next(a, e);
    }

    /** Taps the entry of the bottom menu that is showing. */
    private static void menu(Activity a, String entry) {
        // frame() runs before the lookup, since a shown DialogFragment is only added once its
        // transaction runs.
        frame();
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        ListAdapter items = ((ListView) f.getDialog().findViewById(R.id.lv_menu)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Each row is built only to read its label; contentEquals compares the characters
            // whatever CharSequence type getText returns.
            TextView t = items.getView(i, null, null).findViewById(R.id.menu_item);
            if (entry.contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        // The test fails with the missing entry's name when no label matches.
        throw new AssertionError("no menu entry " + entry);
    }

    /**
     * mkdirs covers a target folder that may not exist yet, such as the crop output's.
     */
    private static File image(File f) throws IOException {
        f.getParentFile().mkdirs();
        // A 40×40 RGB image is written, so the file is a real PNG that can be decoded.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void fieldsAndSexAreSavedOnTheServerAndShownOnMine() {
        Context ctx = RuntimeEnvironment.getApplication();
        Store.User u = Backend.signIn(ctx, "13600136011");
        ChangeUserInfoActivity a = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();

        // The nickname is typed with spaces around it, but the server is expected to end with 老司机,
        // so it arrives trimmed.
        edit(a, R.id.btn_nick, " 老司机 ");
        edit(a, R.id.btn_age, "30");
        edit(a, R.id.btn_likecar, "宝马X3");
        click(a.findViewById(R.id.btn_sex));
        // Choosing 女 is stored on the server as gender "1", while the screen and prefs keep 女.
        menu(a, "女");
        // the four updates travel side by side
        waitFor(() -> "老司机".equals(u.nickname) && "30".equals(u.age) && "宝马X3".equals(u.likeCar) && "1".equals(u.gender));

        // The four fields were sent separately, so they are read back only after the wait above
        // has seen all of them.
        assertEquals("老司机", text(a, R.id.tv_nick));
        assertEquals("30", text(a, R.id.tv_age));
        assertEquals("宝马X3", text(a, R.id.tv_likecar));
        assertEquals("女", text(a, R.id.tv_sex));
        assertEquals("女", UserInfoUtil.getSex(ctx));
        assertEquals("30", UserInfoUtil.getAge(ctx));
        assertEquals("宝马X3", UserInfoUtil.getLikeCar(ctx));
        // A new MineActivity reads the saved nickname, showing that the change reaches the other
        // screen.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("老司机", text(mine, R.id.tv_name));
    }

    @Test
    public void anEmptyNicknameIsRefusedByTheServer() {
        Store.User u = Backend.signIn(RuntimeEnvironment.getApplication(), "13600136012");
        String before = u.nickname;
        ChangeUserInfoActivity a = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();

        EditActivity e = open(a, R.id.btn_nick);
        ((EditText) e.findViewById(R.id.et_content)).setText("小林");
        // The delete button clears the field, which the next line checks.
        click(e.findViewById(R.id.delete));
        assertEquals("", text(e, R.id.et_content));
        // The empty nickname is still sent, and the refusal comes back as the server's toast while
        // the stored nickname stays the same.
        next(a, e);
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, u.nickname);
    }

    @Test
    public void theAvatarIsPickedOrTakenCroppedAndUploaded() throws IOException {
        Context ctx = RuntimeEnvironment.getApplication();
        Store.User u = Backend.signIn(ctx, "13600136013");
        ActivityController<ChangeUserInfoActivity> c = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup();
        ChangeUserInfoActivity a = c.get();

        // without the camera permission the app asks for it and opens no menu
        click(a.findViewById(R.id.btn_head));
        // Without the camera permission, the tap asks for permission and opens no menu.
        assertNull(a.getFragmentManager().findFragmentByTag("BottomMenuFragment"));
        // CAMERA is read at index 1, so this one request asks for more than one permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
        // Once CAMERA is granted, the next tap opens the menu.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        click(a.findViewById(R.id.btn_head));
        menu(a, "相册");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The picked image is a real file in the cache dir, so the crop step gets a readable
        // input.
        Uri picked = Uri.fromFile(image(new File(ctx.getCacheDir(), "picked.png")));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // A picked image starts UCrop with it as input, and the test reads the output URI from the
        // same intent.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // No cropper runs, so the test writes an image at the output path itself before returning
        // the result.
        image(new File(cropped.getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // The upload is asynchronous, so the test polls until the stub has stored a head portrait
        // URL.
        waitFor(() -> !u.headPortrait.isEmpty());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The stored URL points under the stub's own files/ path.
        assertTrue(u.headPortrait.startsWith(Backend.get().url() + "files/"));
        assertEquals(u.headPortrait, UserInfoUtil.getHeader(ctx));

        // a photo taken goes to the cropper the same way
        click(a.findViewById(R.id.btn_head));
        menu(a, "拍照");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a FileProvider URI under the app's authority.
        assertEquals("com.welvilin.newcar.FileProvider", shot.getAuthority());
        // The camera result carries no data, because the photo goes to EXTRA_OUTPUT, so that URI
        // must be the crop input.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(shot, shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // and so it does when the screen is made again while the camera is in front
        click(a.findViewById(R.id.btn_head));
        menu(a, "拍照");
        camera = shadowOf(a).getNextStartedActivityForResult().intent;
        shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen is recreated between the camera request and its result; the check below
        // passes only if the shot URI survives that.
        ChangeUserInfoActivity again = c.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(shot, shadowOf(again).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
