package com.welvilin.newcar.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the news and forum screens do as a user: lay the screen out, find a row, drag a finger. */
public final class Ui {
    private Ui() {
    }

    /** Runs what is due on the main looper and lays the screen out on a 480 x 800 window. */
    public static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    public static View row(Activity a, int list, int i) {
        layout(a);
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(i).itemView;
    }

    public static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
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

    /** The screen the activity started, checked against the expected one; answers its "id" extra. */
    public static String next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i.getStringExtra("id");
    }
}
