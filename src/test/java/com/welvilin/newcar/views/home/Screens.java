package com.welvilin.newcar.views.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvilin.newcar.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.pull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the home tab's tests share besides views.car.Cars: waiting across frames, taps, rows, the next screen. */
public final class Screens {
    private Screens() {
    }

    /**
     * Backend.waitFor, letting a frame pass each turn: a pending layout pass holds the main queue's
     * ordinary messages (the server's answers) back until its frame comes.
     */
    public static void await(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Taps a view; ButterKnife's listeners take one click per main-looper turn. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row pos of a list, scrolled to and laid out. */
    public static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls the list to its end and pulls its pull-to-refresh layout up, as a finger does to load more. */
    public static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        pull((View) list.getParent(), false);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next screen is c; answers its intent. */
    public static Intent goes(Activity a, Class<?> c) {
        Intent i = next(a);
        assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }
}
