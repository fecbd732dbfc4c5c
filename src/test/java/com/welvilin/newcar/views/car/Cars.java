package com.welvilin.newcar.views.car;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.service.HttpServiceClientJava;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the car screens' tests share: a signed-in user, opening a screen, tapping a list row. */
public final class Cars {
    private Cars() {
    }

    public static Application ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the phone's user in and answers its token. */
    public static String signIn(String phone) {
        return Backend.signIn(ctx(), phone).token;
    }

    public static HttpServiceClientJava.PSApiInterface api() {
        Backend.get();
        return HttpServiceClientJava.getInstance();
    }

    /** Starts the screen with the given string extras (name, value, ...). */
    public static <T extends Activity> T open(Class<T> c, String... extras) {
        Backend.get();
        Intent i = new Intent(ctx(), c);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lets the main looper run one frame's time (layout passes, and what waits behind them, run then). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Backend.waitFor, letting a frame pass each round (answers queue behind a pending layout pass). */
    public static void await(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    /** Taps a view, then lets a frame pass (ButterKnife takes no second click before that). */
    public static void click(View v) {
        v.performClick();
        frame();
    }

    /** Row pos of a list, laying the list out first. */
    public static View row(RecyclerView rv, int pos) {
        frame();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps row pos of a list. */
    public static void tap(RecyclerView rv, int pos) {
        row(rv, pos).performClick();
    }

    /** Pulls the pull-to-refresh layout down (refresh) or up (load more) past its trigger, as a finger does. */
    public static void pull(View p, boolean down) {
        View content = ((ViewGroup) p).getChildAt(0);
        content.scrollTo(0, down ? 0 : 1 << 20);
        float y = 2000;
        float to = down ? y + 1000 : y - 1000;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (y + to) / 2, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /**
     * Holds the server's next answers at the paths while ask runs and the screen is left (destroyed), then
     * releases them: Backend.answerAfterGone fails the test if their observers throw (a crash on a device).
     */
    public static void leftBeforeTheAnswers(ActivityController<?> screen, Runnable ask, String... paths) {
        Runnable[] held = new Runnable[paths.length];
        for (int i = 0; i < paths.length; i++) {
            held[i] = Backend.holdNext(paths[i]);
        }
        ask.run();
        screen.pause().stop().destroy();
        Backend.answerAfterGone(held);
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static String nextClass(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }
}
