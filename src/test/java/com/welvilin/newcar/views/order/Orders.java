package com.welvilin.newcar.views.order;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the order and paperwork tests share: orders on the server, opening screens, rows, menus, pictures. */
public final class Orders {
    /** The demo account of orders.json, with twelve orders in all seven states. */
    public static final String DEMO = "13800138000";

    private Orders() {
    }

    public static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the phone's user in and answers its token. */
    public static String signIn(String phone) {
        return Backend.signIn(ctx(), phone).token;
    }

    /** Orders the car as the buy buttons do and answers the order id. */
    public static String order(String token, String cid) {
        Backend.get();
        return HttpServiceClientJava.getInstance().generateOrder(token, cid, "").blockingFirst().getData();
    }

    /** The order of the id on the server. */
    public static OrderApi.Order server(String oid) {
        synchronized (Backend.get().store) {
            for (OrderApi.Order o : OrderApi.orders) {
                if (String.valueOf(o.id).equals(oid)) {
                    return o;
                }
            }
        }
        throw new AssertionError("no order " + oid);
    }

    /** The billing service reporting the payments that bring the order to the state (nothing here pays). */
    public static void paidTo(String oid, int state) {
        synchronized (Backend.get().store) {
            server(oid).state = state;
        }
    }

    /** Starts the screen with the given string extras (name, value, ...). */
    public static <T extends Activity> T open(Class<T> c, String... extras) {
        Backend.get();
        Intent i = new Intent(ctx(), c);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return open(c, i);
    }

    /** Starts the screen an intent asks for, and lets its window come up. */
    public static <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        // ButterKnife's bindings take a tap only after a runnable has re-enabled them; a test that ends
        // before it ran leaves them refusing every tap
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        T a = Robolectric.buildActivity(c, i).setup().get();
        frame();
        return a;
    }

    /** Lets a frame pass: the windows are laid out and what waited for it runs. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the condition, frames passing meanwhile (pictures load only into laid out views). */
    public static void until(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    /** A tap, and a frame after it (a ButterKnife binding takes the next tap only then). */
    public static void click(View v) {
        v.performClick();
        frame();
    }

    public static Intent next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", i);
        return i;
    }

    public static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    public static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.listview)).getAdapter().getItemCount();
    }

    /** Row i of the screen's list, laid out. */
    public static View row(Activity a, int i) {
        layout(a);
        RecyclerView rv = a.findViewById(R.id.listview);
        rv.scrollToPosition(i);
        layout(a);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A finger dragged over the view from one height to another and lifted. */
    public static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float step = fromY + Math.signum(toY - fromY) * 40;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, step},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /** Taps the entry of the bottom menu that is showing. */
    public static void menu(Activity a, String entry) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        ListAdapter items = ((ListView) f.getDialog().findViewById(R.id.lv_menu)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            TextView t = items.getView(i, null, null).findViewById(R.id.menu_item);
            if (entry.contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /**
     * Taps the picture view, picks a picture from the album (or takes one with the camera) in the menu
     * and crops it: the picker, camera and cropper hand their results back as they would.
     */
    public static void pickAndCrop(Activity a, int view, boolean camera) throws IOException {
        click(a.findViewById(view));
        menu(a, camera ? "拍照" : "相册");
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
            Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.welvilin.newcar.FileProvider", out.getAuthority());
            image(new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()));
            shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, i.getAction());
            File f = image(new File(ctx().getCacheDir(), "picked" + SystemClock.uptimeMillis() + ".png"));
            shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        image(new File(cropped.getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
    }

    private static File image(File f) throws IOException {
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }
}
