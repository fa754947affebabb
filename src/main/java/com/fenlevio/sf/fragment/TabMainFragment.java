/*
 * Builds the main page as a tab strip with five labelled article categories, each backed by a
 * SubTabHomeFragment of one ArticleType. The fragment is kept as one static instance that callers
 * get with getInstance and drop with delInstance. initContentView inflates the layout, initView
 * finds the tab view in rootView, and initLogic styles that view, adds the labels and initializes
 * it. initLogic therefore depends on initView having run first.
 */
package com.fenlevio.sf.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.tabview.TabPagerLineView;
import com.fenlevio.sf.R;
import com.fenlevio.sf.fragment.home.SubTabHomeFragment;

/**
 * 主页：文章分类标签，每个标签一页文章
 */
public class TabMainFragment extends BaseFragment {
    private static final String TAG = "TabMainFragment";
    /**
     * Only getInstance assigns this field, so a TabMainFragment created any other way is never
     * stored here. The instance lives until delInstance clears it.
     */
    private static TabMainFragment instance;

    private TabPagerLineView tsv_line;

    public static TabMainFragment getInstance() {
        // Created on the first call and returned unchanged on every later call until delInstance
        // resets it; the method is not synchronized.
        if (instance == null) {
            instance = new TabMainFragment();
        }
        return instance;
    }

    public static void delInstance() {
        instance = null;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "--initContentView--");
        return createFragmentView(inflater, container, R.layout.fg_tab_main);
    }

    @Override
    protected void initView() {
        tsv_line = (TabPagerLineView) rootView.findViewById(R.id.tsv_line);
    }

    @Override
    protected void initLogic() {
        Resources resources = getResources();
        // The line colour is passed as a resource id, while the sizes below are first read as
        // integers from resources.
        tsv_line.setHeadLabelLineColor(R.color.sub_tab_line_sel);
        tsv_line.setHeadLabelLineWidth(resources.getInteger(R.integer.home_class_lable_head_line_width));
        tsv_line.setHeadLabelLineHeight(resources.getInteger(R.integer.home_class_lable_head_line_heght));
        tsv_line.setLabelFontSize(resources.getInteger(R.integer.home_class_lable_head_text_size));

        // Each label text is paired with the SubTabHomeFragment for its category; for example, the
        // 硬件 label goes with ArticleType.HARDWARE. All five labels are added before
        // initialize(this) runs with this fragment as host.
        tsv_line.addLabel("默认", SubTabHomeFragment.getInstance(SubTabHomeFragment.ArticleType.DEFAULT));
        tsv_line.addLabel("硬件", SubTabHomeFragment.getInstance(SubTabHomeFragment.ArticleType.HARDWARE));
        tsv_line.addLabel("行业", SubTabHomeFragment.getInstance(SubTabHomeFragment.ArticleType.INDUSTRY));
        tsv_line.addLabel("游戏", SubTabHomeFragment.getInstance(SubTabHomeFragment.ArticleType.GAME));
        tsv_line.addLabel("资源", SubTabHomeFragment.getInstance(SubTabHomeFragment.ArticleType.RESOURCE));
        tsv_line.initialize(this);
        // The head height is set after initialize, not together with the other style settings
        // above.
        tsv_line.setHeadLabelHeight(resources.getInteger(R.integer.home_class_lable_head_heght));
    }
}
