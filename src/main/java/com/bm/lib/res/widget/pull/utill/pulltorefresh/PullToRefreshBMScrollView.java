/*
 * Supplies a BMScrollView as the refreshable view and decides from its scroll offset when a pull
 * may start. A downward pull needs the view at the top; an upward pull needs it at or past the
 * bottom.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bm.lib.R;
import com.bm.lib.res.widget.BMScrollView;

/**
 * 可下拉刷新的BMScrollView
 */
public class PullToRefreshBMScrollView extends PullToRefreshBase<BMScrollView> {

    public PullToRefreshBMScrollView(Context context) {
        super(context);
    }

    public PullToRefreshBMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BMScrollView createRefreshableView(Context context, AttributeSet attrs) {
        BMScrollView scrollView = new BMScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        BMScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // Bottom means scrollY has reached content height minus view height: 2000px of content in
        // an 800px view counts from scrollY 1200. With no child it always counts as ready.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
