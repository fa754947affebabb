package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 刷新头部（底部）视图的文字和图片设置
 */
public interface ILoadingLayout {

    /** 最后更新时间文本 */
    void setLastUpdatedLabel(CharSequence label);

    /** 拉动时的文本 */
    void setPullLabel(CharSequence pullLabel);

    /** 刷新时的文本 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 拉到可以松开刷新时的文本 */
    void setReleaseLabel(CharSequence releaseLabel);

    /** 背景图片 */
    void setLoadingBgImage(Drawable drawable);

    /** 刷新时显示的动画图片 */
    void setLoadingBgGif(Drawable drawable);

    /** 刷新时显示的副标题 */
    void setSubHeaderTextRefreshing(CharSequence text);

    /**
     * 使用自定义布局替换默认内容
     *
     * @return 加载的自定义视图
     */
    View setCustomLayout(int layoutId);
}
