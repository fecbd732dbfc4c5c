/*
 * Tests of the insurance screen make an order through the `Orders` helpers, bring it to state 3,
 * and open `InsureActivity` with the item id `oid + "-2"`. `OrderApi.supplies` holds the server
 * side of that item, which the tests read after each upload. `open` returns only once both QR
 * images are loaded.
 */
package com.welvilin.newcar.views.mine;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.views.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The insurance of an order: its two QR codes, saving one to the album, and the proofs of payment sent. */
@RunWith(RobolectricTestRunner.class)
public class InsureActivityTest {

    @Before
    public void permissions() {
        // Granted before every test: saving a code writes to external storage, and a proof may
        // come from the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The insurance item of a new order of the user, the order brought to awaiting delivery. */
    private static String insurance(String phone) {
        String oid = Orders.order(Orders.signIn(phone), "701");
        Orders.paidTo(oid, 3);
        // The "-2" suffix names the order's insurance item; WaitBuchongTest opens the same id from
        // the insurance row.
        return oid + "-2";
    }

    private static InsureActivity open(String id) {
        InsureActivity a = Orders.open(InsureActivity.class, "id", id);
        // Both QR images must have a drawable before a test checks the layouts or taps a save
        // button.
        Orders.until(() -> a.downimg1.getDrawable() != null && a.downimg2.getDrawable() != null);
        return a;
    }

    @Test
    public void theQrCodesAreShownAndOneIsSavedToTheAlbum() {
        InsureActivity a = open(insurance("13500135501"));
        assertEquals(View.VISIBLE, a.layout1.getVisibility());
        assertEquals(View.VISIBLE, a.layout2.getVisibility());

        Orders.click(a.down1);
        Orders.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first code's save button writes `qr_jqx.jpg` under the public Pictures directory in
        // a `newcar` folder.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "newcar/qr_jqx.jpg").exists());
    }

    @Test
    public void theProofsArePickedOrTakenUploadedAndShownAgain() throws IOException {
        String id = insurance("13500135502");
        InsureActivity a = open(id);
        OrderApi.Supply item = OrderApi.supplies.get(id);
        // No proof is shown before anything is uploaded.
        assertNull(a.add1.getDrawable());

        Orders.pickAndCrop(a, a.add1.getId(), false);
        Orders.until(() -> item.jqxPayInfo != null);
        assertTrue(item.jqxPayInfo.startsWith(Backend.get().url() + "files/"));
        // The item's state becomes "1" after the first proof and "2" after the second.
        assertEquals("1", item.state);
        Orders.pickAndCrop(a, a.add2.getId(), true);
        Orders.until(() -> item.syxPayInfo != null);
        assertEquals("2", item.state);

        // A fresh screen for the same id loads both uploaded proofs back from the server.
        InsureActivity again = open(id);
        Orders.until(() -> again.add1.getDrawable() != null && again.add2.getDrawable() != null);

        // an upload that fails says so, and no proof is sent
        String sent = item.jqxPayInfo;
        // Only the next base64 image upload fails; resetting the toasts lets the wait see only a
        // toast raised by this attempt.
        Backend.failNext("third/upload/uploadImgWighBase64");
        ShadowToast.reset();
        Orders.pickAndCrop(again, again.add1.getId(), false);
        Orders.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The stored proof is still the earlier URL, so no proof was sent after the failed upload.
        assertEquals(sent, item.jqxPayInfo);
    }

    @Test
    public void anUnknownItemIsRefused() {
        Orders.signIn("13500135503");
        // The id "999-2" matches no item the server holds.
        Orders.open(InsureActivity.class, "id", "999-2");
        Orders.until(() -> "信息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
