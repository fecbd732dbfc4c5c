/*
 * Vertical index bar of 27 entries, A to Z then "#", each given an equal share of the full view
 * height with padding ignored. onTouchEvent turns the touch Y into a cell index, clamps it, and
 * when it changes stores it in touchIndex, notifies the listener and redraws. Lifting or
 * cancelling clears touchIndex. onDraw paints the held letter red and the others grey.
 */
package com.welvilin.newcar.custom.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 品牌列表右侧的字母索引条：按住或滑过某个字母时回调该字母。
 */
public class MyQuickIndexBar extends View {

    /**
     * Array order is the cell order used by both drawing and touch mapping.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint;
    /* 当前按住的字母下标，-1 表示没有 */
    private int touchIndex = -1;
    private onTouchIndexListener listener;

    public MyQuickIndexBar(Context context) {
        this(context, null);
    }

    public MyQuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyQuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public interface onTouchIndexListener {
        void onTouchIndex(String letter);
    }

    public void setOnTouchIndexListener(onTouchIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is not subtracted, so the cells span the whole view height.
        float cellHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == touchIndex ? Color.parseColor("#FC524A") : Color.parseColor("#666666"));
            float centerY = cellHeight * i + cellHeight / 2f;
            // Ascent is negative, so subtracting half of ascent plus descent centres each glyph
            // vertically in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With height 540, y = 110 gives 110 / 540 * 27 = 5.5, truncated to 5, "F";
                // touches outside the bar are clamped to "A" or "#".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The callback runs only when the letter changes, so sliding within one cell
                // reports it once.
                if (index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onTouchIndex(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                break;
        }
        // Every action is consumed, so the bar keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
