/*
 * Single-line text view that scrolls its text as a marquee without needing focus, with an
 * adjustable repeat count.
 */
package com.welvilin.newcar.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {

    private int marqueeNum = -1;

    public void setMarqueeNum(int marqueeNum) {
        // Stores the count and applies it at once, replacing the limit set during construction.
        this.marqueeNum = marqueeNum;
        setMarqueeRepeatLimit(marqueeNum);
    }

    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }


    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttr();
    }

    private void setAttr() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // This runs inside the constructors, so the limit starts at -1, which repeats forever,
        // until setMarqueeNum applies another.
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);
    }

    /**
     * TextView scrolls a marquee only for focused or selected views, so reporting focus all the
     * time keeps the marquee running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
