/*
 * Vertical index of 27 entries, A to Z then "#", split evenly over the view's height inside its
 * padding. onTouchEvent maps the touch Y to a cell, clamps it into range, and when it changes
 * stores it in mChoose, notifies the listener and redraws; lifting or cancelling clears mChoose.
 * onDraw reads mChoose to paint a red circle behind the held letter with white text, and the other
 * letters grey.
 */
package com.welvilin.newcar.custom.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向 A–Z 侧边栏：按住或滑过某个字母时回调该字母，按住的字母画在一个圆点上。
 */
public class AZWaveSideBarView extends View {

    /**
     * Array order defines the cell index used by both onDraw and onTouchEvent.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mTextPaint;
    private Paint mSelectPaint;
    /* 当前按住的字母下标，-1 表示没有 */
    private int mChoose = -1;
    private OnLetterChangeListener mListener;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectPaint.setColor(Color.parseColor("#FC524A"));
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the padded height: 540 px with no padding gives 20 px
        // cells.
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            if (i == mChoose) {
                // Radius is half the smaller of cell height and view width, so the circle fits
                // inside both.
                canvas.drawCircle(x, centerY, Math.min(cellHeight, getWidth()) / 2f, mSelectPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.parseColor("#666666"));
            }
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down far enough to centre the glyph on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
                // With no top padding and 20 px cells, y = 95 gives index 4, "E"; touches above or
                // below the bar are clamped to "A" or "#".
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires only when the touched letter changes, not on every move
                // event.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is what keeps later MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
