/*
 * Vertical container stacking header, refreshable view and footer, with negative padding equal to
 * the header and footer heights so both start out of view. When a move passes the touch slop in an
 * allowed direction while the subclass reports the view at its top or bottom, the container takes
 * the gesture. It then scrolls itself by half the finger travel. pullEvent and setState step
 * through RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, updating the matching
 * LoadingLayout and listeners. A refresh lasts until the caller calls onRefreshComplete.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新/上拉加载控件基类：布局中放入的子视图加入可刷新视图中；
 * 可刷新视图在顶部时向下拉（或在底部时向上拉）拉出头部（底部）视图，超过其高度后松开即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this: a 300px pull scrolls 150px.
     */
    private static final float FRICTION = 2.0f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * mode is what the caller allows; currentMode is the direction of the current or last drag and
     * picks the layout setState updates.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private final int touchSlop;
    /**
     * initialMotionY is fixed at DOWN and measures the total pull; lastMotionY is the reference
     * for the slop check.
     */
    private float initialMotionY;
    private float lastMotionY;
    /**
     * Once true, onTouchEvent handles every move until UP, CANCEL or a reset.
     */
    private boolean isBeingDragged;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs inside the base constructor, before subclass fields are initialised, so
        // implementations must not rely on their own instance state.
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
        footerLayout = new LoadingLayout(context, Mode.PULL_FROM_END);
        // Uses super.addView because this class's addView redirects children into the refreshable
        // view; children declared in XML thus end up inside it.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the refreshable view all space left over by header and
        // footer.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 头部和底部视图放在可见区域之外
        headerLayout.measure(0, 0);
        // measure(0, 0) is an UNSPECIFIED spec on both axes, giving the layouts' natural heights
        // before any layout pass.
        footerLayout.measure(0, 0);
        setPadding(0, -headerLayout.getMeasuredHeight(), 0, -footerLayout.getMeasuredHeight());
    }

    /**
     * 创建可刷新视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新视图是否在顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新视图是否在底部
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 布局中的子视图加入可刷新视图
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A refreshable view that is not a ViewGroup makes any child added to this container
        // throw.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Read at the next touch event; header and footer stay attached whatever the mode, and
     * DISABLED makes both touch handlers ignore events.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one refresh listener is kept: setting either kind clears the other.
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    /**
     * 刷新完成，收回头部（底部）视图
     */
    public void onRefreshComplete() {
        // Does nothing unless a refresh is in progress; RESET scrolls back and restores both
        // layouts.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // The proxy passes each setter to the chosen layouts; with both flags false its setters do
        // nothing and setCustomLayout returns null.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture measures from here; nothing is intercepted yet, so children still get
            // taps and scrolls.
            initialMotionY = lastMotionY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged) {
            // While refreshing, moves are taken from the child and swallowed by onTouchEvent, so
            // content cannot scroll during a refresh.
            if (isRefreshing()) {
                return true;
            }
            startDragIfPulled(event.getY());
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        if (isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = lastMotionY = event.getY();
                // Claims DOWN only when a pull could start in some direction, so later moves keep
                // arriving here.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // Reached when no child took the gesture, so the slop check runs here as well
                    // as in the intercept path.
                    startDragIfPulled(event.getY());
                }
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Refreshes only if the pull passed the layout height and a listener exists;
                    // otherwise everything snaps back.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDragIfPulled(float y) {
        // lastMotionY is still the DOWN position until a drag starts, so this is the total travel
        // so far.
        float diff = y - lastMotionY;
        if (Math.abs(diff) <= touchSlop) {
            return;
        }
        // The header is checked first. A downward move at the top pulls the header and an upward
        // move at the bottom pulls the footer; any other move leaves the gesture to the child.
        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        lastMotionY = y;
        isBeingDragged = true;
    }

    /**
     * 按拉动距离移动视图并更新状态
     */
    private void pullEvent() {
        int scrollValue;
        int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // For a footer pull only upward travel counts: DOWN at 900 with the finger at 600
            // gives max(300, 0) / 2 = 150; moving below 900 clamps to 0.
            scrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerLayout.getHeight();
        } else {
            // For a header pull the value is zero or negative: DOWN at 100 with the finger at 500
            // gives min(-400, 0) / 2 = -200.
            scrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerLayout.getHeight();
        }
        scrollTo(0, scrollValue);
        if (scrollValue != 0) {
            // PULL_TO_REFRESH is entered while the offset is within the layout height, and
            // RELEASE_TO_REFRESH only from that state once it exceeds it. With a 120px header,
            // -100 shows the pull text and -200 then the release text; offset 0 changes nothing.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(scrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(scrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setState(State state) {
        this.state = state;
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (state) {
            case RESET:
                isBeingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                // Holds the active layout fully visible during the refresh: the header at minus
                // its height, the footer at plus its height.
                scrollTo(0, currentMode == Mode.PULL_FROM_END ? layout.getHeight() : -layout.getHeight());
                break;
        }
        // The pull-event listener hears every state change before any refresh callback runs.
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, state, currentMode);
        }
        // setState(REFRESHING) is only called from onTouchEvent after checking that a listener is
        // set. OnRefreshListener is used when present; otherwise OnRefreshListener2 is called for
        // the drag direction.
        if (state == State.REFRESHING) {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * 同时设置多个头部（底部）视图
     */
    private static class LoadingLayoutProxy implements ILoadingLayout {
        /**
         * Filled by getLoadingLayoutProxy with the header, the footer or both, in that order.
         */
        private final List<LoadingLayout> layouts = new ArrayList<>();

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setPullLabel(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(refreshingLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setReleaseLabel(releaseLabel);
            }
        }

        @Override
        public void setLoadingBgImage(Drawable drawable) {
            for (LoadingLayout layout : layouts) {
                layout.setLoadingBgImage(drawable);
            }
        }

        @Override
        public void setLoadingBgGif(Drawable drawable) {
            for (LoadingLayout layout : layouts) {
                layout.setLoadingBgGif(drawable);
            }
        }

        @Override
        public void setSubHeaderTextRefreshing(CharSequence text) {
            for (LoadingLayout layout : layouts) {
                layout.setSubHeaderTextRefreshing(text);
            }
        }

        @Override
        public View setCustomLayout(int layoutId) {
            // Each layout inflates its own copy; only the last layout's view is returned, the
            // footer's when both are included.
            View view = null;
            for (LoadingLayout layout : layouts) {
                view = layout.setCustomLayout(layoutId);
            }
            return view;
        }
    }
}
