// Stand-in for the TextBannerView library's TextBannerView: one line of text at a time, the lines given by
// setDatas / setDatasWithDrawableIcon (with the icon beside each line), moving up to the next line every
// three seconds while started (startViewAnimator / stopViewAnimator).
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends FrameLayout {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 300;

    private final ViewFlipper flipper;
    private boolean started;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(INTERVAL);
        flipper.setInAnimation(slide(1f, 0f));
        flipper.setOutAnimation(slide(0f, -1f));
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<String> datas) {
        setDatasWithDrawableIcon(datas, null, 0, Gravity.LEFT);
    }

    /** The icon is drawn size dp square on the side given by direction (Gravity.LEFT, TOP, RIGHT or BOTTOM). */
    public void setDatasWithDrawableIcon(List<String> datas, Drawable drawable, int size, int direction) {
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (drawable != null) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, px, px);
        }
        for (String text : datas) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setTextColor(Color.DKGRAY);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            line.setGravity(Gravity.CENTER_VERTICAL);
            if (drawable != null) {
                line.setCompoundDrawablePadding(8);
                line.setCompoundDrawables(direction == Gravity.LEFT ? drawable : null,
                        direction == Gravity.TOP ? drawable : null,
                        direction == Gravity.RIGHT ? drawable : null,
                        direction == Gravity.BOTTOM ? drawable : null);
            }
            flipper.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (started) {
            startViewAnimator();
        }
    }

    public void startViewAnimator() {
        started = true;
        if (flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }

    public void stopViewAnimator() {
        started = false;
        flipper.stopFlipping();
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
