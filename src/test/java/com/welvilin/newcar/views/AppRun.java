/*
 * The run method drives each screen by clicking the views a user would, then hands each newly
 * started intent to start. start checks that the intent names the expected activity, builds that
 * activity and lets its server requests return through settle. show prints the visible text of a
 * view tree, collected by texts, and draws the tree into a PNG. The shot counter is the only state
 * shared between calls, and it numbers the images in the order they were taken.
 */
package com.welvilin.newcar.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.login.LoginActivity;
import com.welvilin.newcar.views.login.LoginVerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host, Robolectric, against the stub server, as a user starts it for the first
 * time: the splash screen and its agreement dialog, the boot pages, SMS sign-in with the code the server
 * issued, then MainActivity and its five tabs. Prints what each screen shows and writes a PNG of it to
 * target/screens. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppRun {
    /**
     * Incremented before each file is written, so the first image is 01 and the names sort in the
     * order the screens were shown.
     */
    private int shot;

    @Test
    public void run() throws IOException {
        Backend.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each poll moves the main looper's clock on by 500 ms, so the splash's delayed work runs
        // until its agreement dialog exists; waitFor keeps polling until then.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != null;
        });
        // The dialog has its own window, so its decor view is captured rather than the splash
        // activity's.
        show("splash-agreement", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        // getNextStartedActivity takes the intent the splash started; start fails at once if it is
        // not BootPageActivity.
        BootPageActivity boot = start(BootPageActivity.class, shadowOf(splash).getNextStartedActivity());
        // One screenshot per page, then a click on the pager; the click on the last page has to
        // start LoginActivity, which the next step expects.
        for (int i = 0; i < boot.mIn_vp.getAdapter().getCount(); i++) {
            show("boot-page-" + (i + 1), boot);
            boot.onClick(boot.mIn_vp);
            // Runs the queued page change before the next screenshot.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The agreement box is checked and the phone number entered before next is clicked, as a
        // user fills the form.
        LoginActivity login = start(LoginActivity.class, shadowOf(boot).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.argee)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13912345678");
        show("login", login);
        login.findViewById(R.id.btn_next).performClick();

        LoginVerActivity ver = start(LoginVerActivity.class, shadowOf(login).getNextStartedActivity());
        // The code arrives by an asynchronous request, so the test waits until the stub server's
        // store holds one for this number and then types exactly that code.
        Backend.waitFor(() -> Backend.get().store.codes.containsKey("13912345678"));
        ((EditText) ver.findViewById(R.id.et_code)).setText(Backend.get().store.codes.get("13912345678"));
        show("login-code", ver);
        ver.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity still
        // finds it below.
        Backend.waitFor(() -> shadowOf(ver).peekNextStartedActivity() != null);

        MainActivity main = start(MainActivity.class, shadowOf(ver).getNextStartedActivity());
        // Each radio button swaps the activity hosted by MainActivity, and the image name uses
        // that hosted activity's class, e.g. "main-" plus its simple name.
        int[] tabs = {R.id.rb_a, R.id.rb_b, R.id.rb_c, R.id.rb_d, R.id.rb_e};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
            show("main-" + main.getLocalActivityManager().getCurrentActivity().getClass().getSimpleName(), main);
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) throws IOException {
        // A null intent, or one for another class, fails with an error that names what actually
        // started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup takes the activity through create, start and resume, so it is visible before
        // settle runs.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /** Lets the screen's requests to the stub server come back. */
    private static void settle() {
        // Three seconds of real time pass while the looper clock advances 100 ms per round, so
        // answers from other threads can come back and be handled on the main thread.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void show(String name, Activity a) throws IOException {
        show(name, a.getWindow().getDecorView());
    }

    private void show(String name, View root) throws IOException {
        StringBuilder text = new StringBuilder();
        texts(root, text);
        System.out.println("== " + name + ":" + text);
        // The width is exactly 1080 px and the height at most 2220 px, so a short screen gives a
        // shorter image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2220, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Math.max(1, …) keeps a view measured at zero size from reaching createBitmap, which
        // rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third shot, named "boot-page-2", is written as 03-boot-page-2.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not visible is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Line breaks become spaces, so each screen prints on one line; the text "a\nb" is
            // appended as " [a b]".
            out.append(" [").append(((TextView) v).getText().toString().replace('\n', ' ')).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
