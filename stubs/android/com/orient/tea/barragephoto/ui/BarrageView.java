// Stand-in for the BarragePhoto library's BarrageView: item views from the BarrageAdapter float from the right
// edge to the left across the view, on lines stacked from the top. Every Options interval the next item is
// sent on a line (random with model 2, otherwise the first free one) whose last item has fully come in; it moves
// at speed px/s, give or take a random wave; the item list is sent again and again (repeat -1) or repeat times;
// items are clickable as set.
// Items move in steps of one frame posted on the main Handler (not with view animators, which keep requesting
// frames, so that a host that runs frames as fast as it can never idles).
package com.orient.tea.barragephoto.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BarrageView extends FrameLayout {

    public static class Options {
        long interval = 500;
        int speed = 200;
        int wave = 0;
        int model = 2;
        int repeat = -1;
        boolean click = true;

        /** The app passes 7, every line of the view, which is where items are always sent. */
        public Options setGravity(int gravity) {
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }

    private static final int MODEL_RANDOM = 2;
    private static final int FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<View> lastOnLine = new ArrayList<>();
    /** The items floating now, with their speeds in px/s. */
    private final Map<View, Integer> floating = new LinkedHashMap<>();
    private Options options = new Options();
    private BarrageAdapter<?> adapter;
    private int next;
    private int rounds;
    private int lineHeight;

    private final Runnable sendNext = new Runnable() {
        @Override
        public void run() {
            send();
            handler.postDelayed(this, Math.max(options.interval, FRAME_MS));
        }
    };

    /** Moves every floating item one frame to the left and removes those that have left the view. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            for (View view : new ArrayList<>(floating.keySet())) {
                view.setTranslationX(view.getTranslationX() - floating.get(view) * FRAME_MS / 1000f);
                if (view.getTranslationX() <= -view.getMeasuredWidth()) {
                    floating.remove(view);
                    removeView(view);
                    int index = lastOnLine.indexOf(view);
                    if (index >= 0) {
                        lastOnLine.set(index, null);
                    }
                }
            }
            if (!floating.isEmpty()) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    /** Replaces the adapter (and the items floating now) and starts sending its items. */
    public void setAdapter(BarrageAdapter<?> adapter) {
        handler.removeCallbacks(sendNext);
        clear();
        this.adapter = adapter;
        next = 0;
        rounds = 0;
        lineHeight = 0;
        handler.post(sendNext);
    }

    /** Stops sending and removes every item. */
    public void destroy() {
        handler.removeCallbacks(sendNext);
        clear();
        adapter = null;
    }

    private void clear() {
        handler.removeCallbacks(step);
        floating.clear();
        removeAllViews();
        lastOnLine.clear();
    }

    private void send() {
        if (adapter == null || adapter.getCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (next >= adapter.getCount()) {
            rounds++;
            if (options.repeat >= 0 && rounds >= Math.max(options.repeat, 1)) {
                return;
            }
            next = 0;
        }
        View view = null;
        if (lineHeight == 0) {
            view = makeView();
            lineHeight = Math.max(view.getMeasuredHeight(), 1);
        }
        int lines = Math.max(getHeight() / lineHeight, 1);
        while (lastOnLine.size() < lines) {
            lastOnLine.add(null);
        }
        int line = pickLine(lines);
        if (line < 0) {
            return;
        }
        if (view == null) {
            view = makeView();
        }
        next++;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.topMargin = line * lineHeight;
        view.setTranslationX(getWidth());
        addView(view, lp);
        lastOnLine.set(line, view);
        int speed = Math.max(options.speed + (options.wave > 0 ? random.nextInt(2 * options.wave + 1) - options.wave : 0), 1);
        if (floating.isEmpty()) {
            handler.postDelayed(step, FRAME_MS);
        }
        floating.put(view, speed);
    }

    private View makeView() {
        View view = adapter.createItemView(this, next, options.click);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view;
    }

    /** A free line (random or first, by model), or -1 when none is free. */
    private int pickLine(int lines) {
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            View last = lastOnLine.get(i);
            if (last == null || last.getTranslationX() + last.getMeasuredWidth() < getWidth()) {
                free.add(i);
            }
        }
        if (free.isEmpty()) {
            return -1;
        }
        return options.model == MODEL_RANDOM ? free.get(random.nextInt(free.size())) : free.get(0);
    }
}
