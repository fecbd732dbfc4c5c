// Stand-in for the PullToRefresh library's PullToRefreshLayout: a FrameLayout around one scrolling view.
// Dragging the content down while it is at its top, far enough, and letting go calls refresh(); dragging it up
// while it is at its end calls loadMore(). A line of text above / below the content shows the state until
// finishRefresh() / finishLoadMore() ends it.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    private final int triggerDistance;
    private final int maxDistance;
    private TextView header;
    private TextView footer;
    private BaseRefreshListener refreshListener;
    private int state = IDLE;
    private float downY;
    private float pulled;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = (int) (60 * density);
        maxDistance = (int) (120 * density);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        if (state == REFRESHING || state == PULL_DOWN) {
            reset();
        }
    }

    public void finishLoadMore() {
        if (state == LOADING || state == PULL_UP) {
            reset();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    /**
     * The state lines are plain TextViews in this stub, unlike the PullToRefresh library, which
     * shows its own header and footer views with an arrow and a progress indicator.
     */
    private void ensureIndicators() {
        if (header != null) {
            return;
        }
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private TextView indicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return view;
    }

    /** The wrapped view: the first child that is not one of the two state lines. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshListener == null || state == REFRESHING || state == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    state = PULL_DOWN;
                    return true;
                }
                if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    state = PULL_UP;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshListener == null || state == REFRESHING || state == LOADING) {
            return super.onTouchEvent(ev);
        }
        ensureIndicators();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        state = PULL_DOWN;
                    } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                        state = PULL_UP;
                    }
                }
                if (state == PULL_DOWN) {
                    pulled = Math.min(Math.max(dy / 2, 0), maxDistance);
                    content.setTranslationY(pulled);
                    header.setVisibility(VISIBLE);
                    header.setText(pulled >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else if (state == PULL_UP) {
                    pulled = Math.min(Math.max(-dy / 2, 0), maxDistance);
                    content.setTranslationY(-pulled);
                    footer.setVisibility(VISIBLE);
                    footer.setText(pulled >= triggerDistance ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance;
                if (state == PULL_DOWN && released) {
                    state = REFRESHING;
                    content.setTranslationY(triggerDistance);
                    header.setText("正在刷新...");
                    refreshListener.refresh();
                } else if (state == PULL_UP && released) {
                    state = LOADING;
                    content.setTranslationY(-triggerDistance);
                    footer.setText("正在加载...");
                    refreshListener.loadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The content jumps straight back to its place in this stub, unlike the PullToRefresh library,
     * which animates it back when a pull ends or a refresh finishes.
     */
    private void reset() {
        state = IDLE;
        pulled = 0;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (header != null) {
            header.setVisibility(GONE);
            footer.setVisibility(GONE);
        }
    }
}
