/*
 * Header or footer shown while pulling. It inflates one layout and picks the bottom-pull or
 * top-pull default texts from the mode. PullToRefreshBase drives it through pullToRefresh,
 * releaseToRefresh, refreshing and reset, which switch the main text, the sub text and the two
 * background images. Labels set through ILoadingLayout are stored for the matching state. Only the
 * pull label and the last-updated label also appear at once.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.lib.R;

/**
 * 下拉刷新的头部（或上拉加载的底部）视图
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private LinearLayout ll_inner_middle;
    private FrameLayout fl_inner_custom;
    private ImageView iv_bg_image;
    private ImageView iv_bg_gif;
    private TextView tv_text;
    private TextView tv_sub_text;

    /**
     * Per-state texts; whichever state method ran last decides which one tv_text shows.
     */
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    private CharSequence lastUpdatedLabel;
    /**
     * Sub text used only while refreshing; when null, refreshing falls back to lastUpdatedLabel.
     */
    private CharSequence subTextRefreshing;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
        ll_inner_middle = (LinearLayout) findViewById(R.id.ll_inner_middle);
        fl_inner_custom = (FrameLayout) findViewById(R.id.fl_inner_custom);
        iv_bg_image = (ImageView) findViewById(R.id.pull_to_refresh_bg_image);
        iv_bg_gif = (ImageView) findViewById(R.id.pull_to_refresh_bg_gif);
        tv_text = (TextView) findViewById(R.id.pull_to_refresh_text);
        tv_sub_text = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
        // Only PULL_FROM_END picks the bottom texts; every other mode, including BOTH, gets the
        // top-pull texts.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        } else {
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        }
        // Starts in the idle look: pull text, the last-updated sub text (hidden while null),
        // static image shown and animated image hidden.
        reset();
    }

    public final void pullToRefresh() {
        tv_text.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        tv_text.setText(releaseLabel);
    }

    public final void refreshing() {
        tv_text.setText(refreshingLabel);
        showSubText(subTextRefreshing != null ? subTextRefreshing : lastUpdatedLabel);
        // The animated image replaces the static one only when a drawable has been set; otherwise
        // the static image stays.
        if (iv_bg_gif.getDrawable() != null) {
            iv_bg_gif.setVisibility(View.VISIBLE);
            iv_bg_image.setVisibility(View.GONE);
        }
    }

    public final void reset() {
        tv_text.setText(pullLabel);
        showSubText(lastUpdatedLabel);
        iv_bg_gif.setVisibility(View.GONE);
        iv_bg_image.setVisibility(View.VISIBLE);
    }

    private void showSubText(CharSequence text) {
        tv_sub_text.setText(text);
        // A null text hides the line so it takes no space; an empty string still leaves it
        // visible.
        tv_sub_text.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        showSubText(label);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // Unlike the refreshing and release labels, the new pull label replaces the current text
        // immediately, whatever the state.
        tv_text.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLoadingBgImage(Drawable drawable) {
        iv_bg_image.setImageDrawable(drawable);
    }

    @Override
    public void setLoadingBgGif(Drawable drawable) {
        iv_bg_gif.setImageDrawable(drawable);
    }

    @Override
    public void setSubHeaderTextRefreshing(CharSequence text) {
        subTextRefreshing = text;
    }

    @Override
    public View setCustomLayout(int layoutId) {
        // Hides the default text and image block and drops any earlier custom content, so only the
        // last layout id is kept.
        ll_inner_middle.setVisibility(View.GONE);
        fl_inner_custom.setVisibility(View.VISIBLE);
        fl_inner_custom.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, fl_inner_custom, true);
        // inflate with attachToRoot true returns the container, so the layout's root is fetched as
        // its first child.
        return fl_inner_custom.getChildAt(0);
    }
}
