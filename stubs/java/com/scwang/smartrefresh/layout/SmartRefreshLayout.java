// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout); not the real library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (e.g. a RecyclerView). A drag down past the touch slop while the
 * content (or the scrolling view inside it where the drag began) cannot scroll up starts a
 * refresh; a drag up while it cannot scroll down starts a load more (if enabled). Each fires its
 * listener once, when the drag passes the slop, and stays running until finishRefresh /
 * finishLoadMore. No animation: header and footer are only kept.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private View header;
    private View footer;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downX;
    private float downY;
    private boolean dragHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragHandled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled) {
            float dy = ev.getY() - downY;
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            if (dy > touchSlop && !canScroll(content, -1, downX, downY)) {
                dragHandled = true;
                autoRefresh();
            } else if (dy < -touchSlop && !canScroll(content, 1, downX, downY)) {
                dragHandled = true;
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether v, or a view inside it under the point (x, y in v's parent), can scroll that way. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v == null) return false;
        if (v.canScrollVertically(direction)) return true;
        if (!(v instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) v;
        float cx = x - v.getLeft() + v.getScrollX();
        float cy = y - v.getTop() + v.getScrollY();
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            if (cx >= c.getLeft() && cx < c.getRight() && cy >= c.getTop() && cy < c.getBottom()
                    && canScroll(c, direction, cx, cy)) return true;
        }
        return false;
    }

    /** Takes the gesture when no child does, so the rest of it still reaches dispatchTouchEvent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void startLoadMore() {
        if (!enableLoadMore || refreshing || loading) return;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(View header) {
        this.header = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(View footer) {
        this.footer = footer;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }
}
