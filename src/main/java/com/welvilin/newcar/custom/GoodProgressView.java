/*
 * Draws a horizontal progress bar on a canvas: a track in the background colour for the unfinished
 * part, a two-colour gradient line up to the current value, and a knob at its end with two small
 * strokes and a white dot. Colours come from the startColor, endColor and bgColor attributes or
 * from setColors, and setProgressValue stores a percentage. onDraw scales a fixed 300 by 30 design
 * to the measured size, so onMeasure decides how big every piece is. A new value shows on the next
 * draw, and setProgressValue does not request one itself.
 */
package com.welvilin.newcar.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.welvilin.newcar.R;

public class GoodProgressView extends View {
    private Paint mPaint;
    /**
     * Defaults to the rs and re colour resources; the constructor overwrites entries in place when
     * the attributes are present.
     */
    private int[] mColors = {getResources().getColor(R.color.rs), getResources().getColor(R.color.re)};
    private int backgroundColor = Color.GRAY;
    private int progressValue = 0;


    public GoodProgressView(Context context) {
        this(context, null);
    }

    public GoodProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        // Only attributes actually set in XML or the style appear in the index loop, so the
        // getColor fallbacks below are never used and unset attributes keep the field defaults.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.GoodProgressView, defStyleAttr, 0);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.GoodProgressView_startColor:
                    mColors[0] = ta.getColor(attr, Color.RED);
                    break;
                case R.styleable.GoodProgressView_endColor:
                    mColors[1] = ta.getColor(attr, Color.MAGENTA);
                    break;
                case R.styleable.GoodProgressView_bgColor:
                    backgroundColor = ta.getColor(attr, Color.GRAY);
                    break;
            }
        }
        ta.recycle();

        mPaint = new Paint();

        progressValue = 0;
    }


    public void setProgressValue(int progressValue) {
        // Values above 100 are clamped to 100, but negative values pass through; onDraw caps the
        // fraction only at 1, so a negative value puts the knob left of the track start.
        if(progressValue>100){
            progressValue = 100;
        }
        this.progressValue = progressValue;
        Log.i("customView", "log: progressValue=" + progressValue);
    }

    /**
     * @param mColors mColors
     *                The two gradient colors
     */
    public void setColors(int[] mColors) {
        // Stored as given and later used for the gradient, which needs at least two colours; edits
        // to the caller's array change the next draw.
        this.mColors = mColors;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        // For the width, EXACTLY uses the given size, AT_MOST shrinks to just the horizontal
        // padding, and UNSPECIFIED gives 0.
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                w = getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                w = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                w = 0;
                break;
        }
        int h = 0;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the height is a tenth of the width chosen above, e.g. 600 px wide
                // gives 60 px tall.
                h = w / 10;
                break;
            case MeasureSpec.EXACTLY:
                h = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                h = 0;
                break;
        }
        Log.i("customView", "log: w=" + w + " h=" + h);
        setMeasuredDimension(w, h);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseX = 300f;
        float baseY = 30f;
        // Fits the 300 by 30 design inside the view in both directions: for 600 by 40 px, min(2,
        // 1.33) gives 1.33, so the track is about 344 px long and its centre line sits at y 20.
        float baseScale = Math.min(getMeasuredWidth() / baseX, getMeasuredHeight() / baseY);
        float lineWidthFull = 5 * baseScale;
        float mRealSize = 6 * baseScale;
        float defaultHeight = 10 * baseScale;
        float progressLineWidth = 258 * baseScale;

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineWidthFull);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint.setColor(Color.TRANSPARENT);

        float laLeft = lineWidthFull;
        float laRight = progressLineWidth + lineWidthFull;
        float laY = baseScale * baseY / 2;
        // Converts the percentage to a fraction, e.g. 45 gives 0.45; the fraction is capped at 1
        // again here.
        float progressValueScale = progressValue / 100f;
        if (progressValueScale > 1) {
            progressValueScale = 1;
        }
        int[] colorsBak = new int[mColors.length];
        System.arraycopy(mColors, 0, colorsBak, 0, mColors.length);
        //未完成部分
        mPaint.setShader(null);
        mPaint.setColor(backgroundColor);
        // The knob's x position, e.g. at scale 1 and value 50 it is 5 + 0.5 × 258 = 134.
        float plaX = laLeft + progressValueScale * progressLineWidth;
        canvas.drawLine(plaX, laY, laRight, laY, mPaint);
        //完成部分
        LinearGradient grad = new LinearGradient(
                0, 0,
                laRight + lineWidthFull,
                0,
                colorsBak,
                null,
                Shader.TileMode.CLAMP);
        // The gradient always spans x 0 to one stroke width past the track end, so a short bar
        // shows only the start-colour side of the blend.
        mPaint.setShader(grad);
        canvas.drawLine(laLeft, laY, plaX, laY, mPaint);

        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        // The knob is a filled circle in the gradient, 10 design units across, centred at the
        // current position.
        canvas.drawCircle(plaX, laY, defaultHeight / 2, mPaint);
        float realSize = 100 * progressValueScale;
        // realSize equals the percentage, so the two strokes are drawn only for a value of 2 or
        // more.
        if (realSize > 1.8) {
            mPaint.setStrokeWidth(2 * baseScale);
            float c = 1.5f;
            float d = 3.8f;
            float e = 1;
            // Two strokes start close together 6 units left of the knob centre and spread apart
            // toward it; the white dot drawn next partly covers them.
            canvas.drawLine(plaX - mRealSize, laY - c * baseScale, plaX - e * baseScale, laY - d * baseScale, mPaint);
            canvas.drawLine(plaX - mRealSize, laY + c * baseScale, plaX - e * baseScale, laY + d * baseScale, mPaint);
        }
        // The shader must be cleared, or the gradient would be painted instead of the white
        // colour.
        mPaint.setShader(null);
        mPaint.setColor(0XFFFFFFFF);
        canvas.drawCircle(plaX, laY, mRealSize / 2, mPaint);
    }
}
