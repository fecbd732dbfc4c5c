/*
 * Walks the order's three paperwork screens through the Orders helpers against the stub server.
 * Each picture is picked and cropped, then the test waits until the slot's field holds a URL under
 * the backend's files/ path, which is what uploaded checks. Screens pass the earlier URLs forward
 * as intent extras. The third screen's submit writes all six to the order and finishes the three
 * screens. The other tests cover a camera shot that outlives a recreated screen, and refusals for
 * missing pictures or a cancelled order.
 */
package com.welvilin.newcar.views.car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.views.order.Orders;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order's paperwork in three steps of two pictures each, every picture uploaded as it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class AddDataTest {

    /**
     * Granted before each test, since a picture may come from the camera.
     */
    @Before
    public void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * A local path or an empty value does not start with the files/ URL, so it reads as not yet
     * uploaded.
     */
    private static boolean uploaded(String url) {
        return url.startsWith(Backend.get().url() + "files/");
    }

    @Test
    public void sixPicturesAreUploadedAndSubmittedAndTheStepsClose() throws IOException {
        // Orders.order answers the new order's id, which every screen gets as its id extra.
        String oid = Orders.order(Orders.signIn("13500135301"), "501");
        AddDataOneActivity one = Orders.open(AddDataOneActivity.class, "id", oid);
        Orders.pickAndCrop(one, R.id.img1, false);
        Orders.until(() -> uploaded(one.img1Base));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Orders.pickAndCrop(one, R.id.img2, true);
        Orders.until(() -> uploaded(one.img2Base));
        Orders.click(one.btnNext);

        AddDataTwoActivity two = Orders.open(AddDataTwoActivity.class, Orders.next(one));
        Orders.pickAndCrop(two, R.id.img1, false);
        Orders.until(() -> uploaded(two.img1Base));
        Orders.pickAndCrop(two, R.id.img2, false);
        Orders.until(() -> uploaded(two.img2Base));
        Orders.click(two.btnNext);

        // The third screen gets the order id, and also the first screen's second picture under
        // sfzf, carried through the second screen.
        Intent last = Orders.next(two);
        assertEquals(oid, last.getStringExtra("id"));
        assertEquals(one.img2Base, last.getStringExtra("sfzf"));
        AddDataThreeActivity three = Orders.open(AddDataThreeActivity.class, last);
        Orders.pickAndCrop(three, R.id.img1, false);
        Orders.until(() -> uploaded(three.img1Base));
        Orders.pickAndCrop(three, R.id.img2, false);
        Orders.until(() -> uploaded(three.img2Base));
        Orders.click(three.btnNext);

        // Once the third screen finishes, the first two must be finishing too. The server's order
        // must hold each URL under its own paper key, with isFillData 1.
        Orders.until(three::isFinishing);
        assertEquals("资料上传成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());
        OrderApi.Order o = Orders.server(oid);
        assertEquals(1, o.isFillData);
        assertEquals(one.img1Base, o.papers.get("identityFront"));
        assertEquals(one.img2Base, o.papers.get("identityRear"));
        assertEquals(two.img1Base, o.papers.get("drivingLicenseFront"));
        assertEquals(two.img2Base, o.papers.get("drivingLicenseRear"));
        assertEquals(three.img1Base, o.papers.get("bankCardFront"));
        assertEquals(three.img2Base, o.papers.get("bankCardRear"));
    }

    @Test
    public void aShotTakenWhileTheScreenIsRecreatedIsCroppedForItsSlot() {
        String oid = Orders.order(Orders.signIn("13500135303"), "501");
        ActivityController<AddDataThreeActivity> c = Robolectric.buildActivity(AddDataThreeActivity.class,
                new Intent(Orders.ctx(), AddDataThreeActivity.class).putExtra("id", oid)).setup();
        // Picking img1 and then the camera item starts a capture whose output Uri the crop must
        // later read.
        c.get().onViewClicked(c.get().img1);
        Orders.menu(c.get(), "拍照");
        Intent shot = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Recreation replaces the activity, so the result is delivered afresh to c.get(); the crop
        // must still take the capture's Uri, and state must read 1.
        c.recreate();
        shadowOf(c.get()).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        assertEquals(out, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(1, c.get().state);
    }

    @Test
    public void missingPicturesAndAClosedOrderAreRefused() throws IOException {
        String token = Orders.signIn("13500135302");
        String oid = Orders.order(token, "601");
        AddDataOneActivity one = Orders.open(AddDataOneActivity.class, "id", oid);
        Orders.click(one.btnNext);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
        // The later screens are opened directly with the earlier extras a to d, so only their own
        // slots are empty.
        AddDataTwoActivity two = Orders.open(AddDataTwoActivity.class, "id", oid, "sfzz", "a", "sfzf", "b");
        Orders.click(two.btnNext);
        assertEquals("请上传驾驶证照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(two).getNextStartedActivity());

        AddDataThreeActivity three = Orders.open(AddDataThreeActivity.class,
                "id", oid, "sfzz", "a", "sfzf", "b", "jszz", "c", "jszf", "d");
        Orders.click(three.btnNext);
        assertEquals("请上传银行卡照片", ShadowToast.getTextOfLatestToast());
        // The order is cancelled before the last two pictures, so the submit is refused. The toast
        // says no paperwork is needed, the button stays enabled, the screen stays open and
        // isFillData stays 0.
        HttpServiceClientJava.getInstance().cancelOrder(token, oid).blockingFirst();
        Orders.pickAndCrop(three, R.id.img1, false);
        Orders.until(() -> uploaded(three.img1Base));
        Orders.pickAndCrop(three, R.id.img2, false);
        Orders.until(() -> uploaded(three.img2Base));
        Orders.click(three.btnNext);
        Orders.until(() -> "该订单无需补充资料".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(three.btnNext.isEnabled());
        assertFalse(three.isFinishing());
        assertEquals(0, Orders.server(oid).isFillData);
    }
}
