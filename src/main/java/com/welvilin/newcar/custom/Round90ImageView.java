/*
 * Clips the drawn image to a rounded rectangle before ImageView draws it. The path and rect are
 * rebuilt from the current size on every draw.
 */
package com.welvilin.newcar.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角 ImageView：按 90px 的圆角半径裁剪（不超过边长的一半，小图就成了圆形），用于头像。
 */
@SuppressLint("AppCompatCustomView")
public class Round90ImageView extends ImageView {

    /**
     * In pixels; capped in onDraw at half the shorter side.
     */
    private static final float RADIUS = 90;

    /**
     * Reused across draws to avoid allocating objects in onDraw.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public Round90ImageView(Context context) {
        super(context);
    }

    public Round90ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Round90ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0, so the image is drawn unclipped.
        if (w > 0 && h > 0) {
            // For a 300x300 view r is 90. For a 120x80 view r is min(90, 40) = 40, so the short
            // ends become full semicircles.
            float r = Math.min(RADIUS, Math.min(w, h) / 2f);
            path.reset();
            rect.set(0, 0, w, h);
            path.addRoundRect(rect, r, r, Path.Direction.CW);
            // save and restore confine the clip to this draw, so later drawing on the canvas is
            // not clipped.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
