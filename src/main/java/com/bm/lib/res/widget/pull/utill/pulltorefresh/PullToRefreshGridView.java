/*
 * Supplies a GridView to the pull-to-refresh base and tells it whether the grid sits at its top or
 * bottom edge, which decides if a drag may start a pull from that end. The three setters forward
 * to the inner grid returned by getRefreshableView, so callers need not fetch it themselves.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bm.lib.R;

/**
 * 可下拉刷新（上拉加载）的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes are passed through so layout settings such as the column count apply
        // to the inner grid, and the grid gets a fixed id.
        GridView gridView = new GridView(context, attrs);
        gridView.setId(R.id.gridview);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView gridView = getRefreshableView();
        // An empty grid has no child, so null counts as ready and a pull is allowed. Otherwise the
        // first visible row must be adapter position 0 and its top must not sit above the top
        // padding: padding 8 with top 8 is ready, but top 3 means the grid is scrolled.
        View first = gridView.getChildAt(0);
        return first == null || (gridView.getFirstVisiblePosition() == 0 && first.getTop() >= gridView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView gridView = getRefreshableView();
        // With no children the index is -1 and getChildAt returns null, which counts as ready.
        // Otherwise the last adapter item must be visible and its bottom must lie within the
        // height minus the bottom padding.
        View last = gridView.getChildAt(gridView.getChildCount() - 1);
        return last == null || (gridView.getLastVisiblePosition() == gridView.getCount() - 1
                && last.getBottom() <= gridView.getHeight() - gridView.getPaddingBottom());
    }

    public void setNumColumns(int numColumns) {
        getRefreshableView().setNumColumns(numColumns);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
