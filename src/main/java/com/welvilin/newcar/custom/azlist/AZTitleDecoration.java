/*
 * Draws a section header strip above the first row of each letter group in a RecyclerView whose
 * adapter is an AZBaseAdapter. getItemOffsets reserves mItemHeight pixels of top space for each
 * row where titleAt returns a letter. onDraw then paints the background rectangle and the letter
 * into that same gap. Both methods decide through titleAt, so space is reserved exactly for the
 * rows that get a header. TitleAttributes supplies sizes and colours, which the constructor copies
 * once into the two paints.
 */
package com.welvilin.newcar.custom.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 字母分组标题：在每组第一行上方画一条带字母的标题栏。分组字母取自 AZBaseAdapter。
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    private TitleAttributes mTitleAttributes;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    /**
     * Reused for every title's measurement in onDraw, so no Rect is allocated per frame.
     */
    private Rect mTextBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes) {
        mTitleAttributes = attributes;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report NO_POSITION; titleAt then returns null, so such a view
        // gets no header space.
        if (titleAt(parent, parent.getChildAdapterPosition(view)) != null) {
            outRect.set(0, mTitleAttributes.mItemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent, parent.getChildAdapterPosition(child));
            if (title == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The header's bottom edge is the child's top minus its top margin, so the strip fills
            // the offset gap set in getItemOffsets.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mTitleAttributes.mItemHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            mTextPaint.getTextBounds(title, 0, title.length(), mTextBounds);
            // The baseline is placed so the text bounds sit centred in the strip: with mItemHeight
            // 72 and text height 30 it lands at top + 51, leaving 21 px above and below.
            c.drawText(title, left + mTitleAttributes.mTextPadding,
                    top + (mTitleAttributes.mItemHeight + mTextBounds.height()) / 2f, mTextPaint);
        }
    }

    /**
     * 该行是本组第一行时返回组字母，否则 null。
     */
    private String titleAt(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AZBaseAdapter)) {
            return null;
        }
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) parent.getAdapter();
        String letters = adapter.getSortLetters(position);
        // Position 0 always opens a group; any later row opens one only when its letters differ
        // from the row before. Rows A, A, B get headers at 0 and 2, which only makes sense if the
        // list is sorted by letters.
        if (position == 0 || !letters.equals(adapter.getSortLetters(position - 1))) {
            return letters;
        }
        return null;
    }

    /**
     * 标题栏的尺寸和颜色。
     */
    public static class TitleAttributes {
        int mItemHeight;
        int mTextPadding;
        float mTextSize;
        int mTextColor = Color.parseColor("#666666");
        int mBackgroundColor = Color.parseColor("#F2F2F2");

        public TitleAttributes(Context context) {
            // Sizes are converted from dp and sp with the screen density: at density 3 the strip
            // is 72 px high with 48 px text padding.
            mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics());
            mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
        }
    }
}
