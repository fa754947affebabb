/*
 * Abstract tab control with a GridView of labels on top and a fragment container below, where each
 * label maps to one TabSwitchViewFragment. Callers add labels with addLabel and then call one
 * initialize overload. That call takes a FragmentManager from the host activity or fragment,
 * builds the label array and one fragment per label, wires the init callbacks and shows the first
 * page. A grid tap turns the 0-based grid position into a 1-based page key, swaps the fragment,
 * notifies the listener and redraws the labels with the new selection. Subclasses supply the
 * header layout, the grid id and the view for each label.
 */
package com.bm.lib.res.widget.tabswitchview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.tabswitchview.fragment.IFragmentTabSwitchView;
import com.bm.lib.res.widget.tabswitchview.fragment.TabSwitchViewFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TabSwitchView extends LinearLayout {

    private static final String LOG_TAG = "TabsSwitchView";

    protected OnHeadItemClickListener headItemClickListener = null;
    protected OnPostInitializeListener postInitListener = null;

    /**
     * Null when the subclass returns no grid id or the id is not found in the tree; every use
     * checks for null first.
     */
    protected GridView gd_head;
    protected HeadGridViewAdapter headViewAdapter = null;
    protected FrameLayout fl_switchview_headLabel;
    /**
     * Maps label name to its refresh flag in insertion order; this order decides both the column
     * order and the page numbers.
     */
    protected Map<String, Boolean> headLabelMap = null;
    /**
     * Snapshot of the headLabelMap keys built by setHeadList; index i is grid position i and page
     * key i + 1.
     */
    protected String[] headNameArray = null;
    /**
     * Holds the same fragment objects as fgFunctionMap, both keyed by 1-based page number;
     * fgFunctionMap holds them through the interface used for listener and column setup.
     */
    protected Map<Integer, TabSwitchViewFragment> fragmentMap = null;
    protected Map<Integer, IFragmentTabSwitchView> fgFunctionMap = null;
    /**
     * Set only by initialize; while it is null, changeFragment does nothing.
     */
    protected FragmentManager fgManager = null;
    protected Context tsvContext;
    /**
     * Normalised by setViewType to NONE, GRIDVIEW or SINGLE_FRAME.
     */
    protected int viewType = 0;

    public static final class ViewType {
        /**
         * 不填充内容页.
         */
        public static final int NONE = 0;
        /**
         * 表格内容页.
         */
        public static final int GRIDVIEW = 1;
        /**
         * 列表内容页.
         */
        public static final int LISTVIEW = 2;
        /**
         * TabSwitchViewFragments为单个内容页.
         */
        public static final int SINGLE_FRAME = 3;
    }

    public TabSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public TabSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 获取头部标签布局.
     *
     * @return 布局ID
     */
    protected abstract int getHeadLabelLayoutId();

    /**
     * 获取头部标签GridView布局ID.
     *
     * @return 布局ID
     */
    protected abstract int getHeadLabelGridViewLayoutId();

    /**
     * 一个头部标签.
     *
     * @param position  当前Item的位置
     * @param view      转换视图
     * @param itemValue GridView选中项标识
     * @param itemCount GridView项总数
     * @return GridItem有内容的视图
     */
    protected abstract View getHeadLabelView(int position, View view, int itemValue, int itemCount);

    /**
     * TabSwitchView初始化，Fragments加载完成时操作.
     *
     * @param fgList 初始化完成的Fragment
     */
    protected abstract void postFragmentsInit(IFragmentTabSwitchView<?> fgList);

    /**
     * Every constructor runs this, so the abstract hooks are called before any subclass field
     * initialisers or constructor bodies run; subclasses must not rely on their own fields inside
     * the hooks. The head layout is added to the frame before the grid lookup because findViewById
     * searches the whole inflated tree, including the new head layout.
     */
    protected void initView(Context context) {
        tsvContext = context;
        inflate(context, R.layout.res_l_tabswitchview, this);
        headLabelMap = new LinkedHashMap<>();
        fragmentMap = new LinkedHashMap<>();
        fgFunctionMap = new LinkedHashMap<>();
        headViewAdapter = new HeadGridViewAdapter();
        fl_switchview_headLabel =
                (FrameLayout) findViewById(R.id.res_fl_switchview_headLabel);
        // 填充头部标签样式.
        int headLayoutId = getHeadLabelLayoutId();
        // A non-positive id means no custom head layout, and likewise no grid below.
        if (headLayoutId > 0 && fl_switchview_headLabel != null) {
            FrameLayout labelFrameLayout =
                    (FrameLayout) LayoutInflater.from(context).inflate(headLayoutId, null);
            fl_switchview_headLabel.addView(labelFrameLayout);
        }
        int headGridViewLayoutId = getHeadLabelGridViewLayoutId();
        if (headGridViewLayoutId > 0) {
            gd_head = (GridView) findViewById(headGridViewLayoutId);
        }
        if (gd_head != null) {
            gd_head.setAdapter(headViewAdapter);
            gd_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    doHeadLabelItemClick(parent, position);
                }
            });
        }
    }

    /**
     * Empties labels and pages, then leaves the header at zero columns with selection 0. The
     * fragment already committed to the container is not removed. Listeners set on the old
     * fragments go with them, so labels must be added and initialize called again to rebuild.
     */
    public void reset() {
        headLabelMap.clear();
        fragmentMap.clear();
        fgFunctionMap.clear();
        setHeadList(); // 刷新头部标签名称与适配器
        if (gd_head != null) {
            gd_head.invalidate();
        }
    }

    /**
     * Grid position 0 becomes page key 1, so a tap on the third label (position 2) shows page 3
     * and reports 3 to the listener, while the adapter keeps the 0-based 2 for highlighting.
     */
    private void doHeadLabelItemClick(AdapterView<?> parent, int position) {
        int curPosition = position + 1;
        changeFragment(curPosition);
        if (headItemClickListener != null) {
            headItemClickListener.onClick(curPosition);
        }
        HeadGridViewAdapter adapter = (HeadGridViewAdapter) parent.getAdapter();
        adapter.setNotifyDataChange(position);
    }

    /**
     * 添加一个标签.
     *
     * @param headLabelName 标签名
     * @param isNeedRefresh 对应Fragment是否需要刷新
     */
    public void addLabel(String headLabelName, boolean isNeedRefresh) {
        // A repeated name overwrites its flag but keeps its first position, since LinkedHashMap
        // keeps insertion order on a re-put; labels added after initialize get no page until
        // initialize runs again.
        if (headLabelMap != null) {
            headLabelMap.put(headLabelName, isNeedRefresh);
        }
    }

    /**
     * 初始化.
     *
     * @param activity Activity
     * @param viewType 控件ViewType
     */
    public void initialize(FragmentActivity activity, int viewType) {
        initialize(activity, viewType, null, null);
    }

    /**
     * 初始化.
     *
     * @param activity Activity
     * @param viewType 控件ViewType
     * @param listener TabSwitchViewFragment初始化完成回调
     */
    public void initialize(FragmentActivity activity, int viewType,
                           IFragmentTabSwitchView.OnViewPostInitListener listener) {
        initialize(activity, viewType, listener, null);
    }

    /**
     * 初始化.
     *
     * @param activity Activity
     * @param viewType 控件ViewType
     * @param listener 控件初始化完成回调
     */
    public void initialize(FragmentActivity activity, int viewType,
                           OnPostInitializeListener listener) {
        initialize(activity, viewType, null, listener);
    }

    /**
     * 初始化.
     *
     * @param activity        Activity
     * @param viewType        控件ViewType
     * @param fgInitListener  TabSwitchViewFragment初始化完成回调
     * @param viewInitListener 控件初始化完成回调
     */
    public void initialize(FragmentActivity activity, int viewType,
                           IFragmentTabSwitchView.OnViewPostInitListener fgInitListener,
                           OnPostInitializeListener viewInitListener) {
        // With a null activity, fgManager keeps any earlier value; if it was never set, no page is
        // shown.
        if (activity != null) {
            fgManager = activity.getSupportFragmentManager();
        }
        initialize(viewType, fgInitListener, viewInitListener);
    }

    /**
     * 初始化.
     *
     * @param fragment Fragment
     * @param viewType 控件ViewType
     */
    public void initialize(Fragment fragment, int viewType) {
        initialize(fragment, viewType, null, null);
    }

    /**
     * 初始化.
     *
     * @param fragment 当前Fragment
     * @param viewType 控件ViewType
     * @param listener TabSwitchViewFragment初始化完成回调
     */
    public void initialize(Fragment fragment, int viewType,
                           IFragmentTabSwitchView.OnViewPostInitListener listener) {
        initialize(fragment, viewType, listener, null);
    }

    /**
     * 初始化.
     *
     * @param fragment Fragment
     * @param viewType 控件ViewType
     * @param listener 控件初始化完成回调
     */
    public void initialize(Fragment fragment, int viewType,
                           OnPostInitializeListener listener) {
        initialize(fragment, viewType, null, listener);
    }

    /**
     * 初始化.
     *
     * @param fragment        Fragment
     * @param viewType        控件ViewType
     * @param fgInitListener  TabSwitchViewFragment初始化完成回调
     * @param viewInitListener 控件初始化完成回调
     */
    public void initialize(Fragment fragment, int viewType,
                           IFragmentTabSwitchView.OnViewPostInitListener fgInitListener,
                           OnPostInitializeListener viewInitListener) {
        // The child manager keeps the pages inside the host fragment's own fragment stack.
        if (fragment != null) {
            fgManager = fragment.getChildFragmentManager();
        }
        initialize(viewType, fgInitListener, viewInitListener);
    }

    /**
     * Order matters: the view type must be set before initContentPage decides which fragments to
     * build, and setHeadList must fill headNameArray first, since initContentPage reads it without
     * a null check. A second call without reset puts new fragments over the same keys.
     */
    private void initialize(int viewType, final IFragmentTabSwitchView.OnViewPostInitListener fgInitListener,
                            final OnPostInitializeListener viewInitListener) {
        setViewType(viewType);
        setHeadList();
        initContentPage();
        for (final IFragmentTabSwitchView<?> fgTmp : fgFunctionMap.values()) {
            // The fragment's init callback runs the subclass hook first and then the caller's
            // listener; both receive the fragment this callback was set on, not the argument
            // passed to onInit.
            fgTmp.setOnViewPostInitListener( // controller post init.
                    new IFragmentTabSwitchView.OnViewPostInitListener() {
                        @Override
                        public void onInit(IFragmentTabSwitchView<?> fgList) {
                            postFragmentsInit(fgTmp);
                            if (fgInitListener != null) {
                                fgInitListener.onInit(fgTmp);
                            }
                        }
                    }
            );
            // Runs the caller-supplied listener first, then the one from
            // setOnPostInitializeListener; each fragment gets its own copy, so how often this
            // fires depends on how many fragments report.
            fgTmp.setOnSingleViewPostInitListener( // single post init.
                    new IFragmentTabSwitchView.OnSingleViewPostInitListener() {
                        @Override
                        public void onInit() {
                            if (viewInitListener != null) {
                                viewInitListener.onInit();
                            }
                            if (postInitListener != null) {
                                postInitListener.onInit();
                            }
                        }
                    }
            );
        }
        // Shows page 1; under NONE no fragments exist, so nothing is shown.
        changeFragment(1);
    }

    /**
     * 设置TabSwitchView的ViewType.
     *
     * @param viewType 类型
     */
    private void setViewType(int viewType) {
        // LISTVIEW and unknown values fall to NONE, so for them initContentPage builds no pages.
        switch (viewType) {
            case TabSwitchView.ViewType.GRIDVIEW:
                break;
            case TabSwitchView.ViewType.SINGLE_FRAME:
                break;
            default:
                viewType = TabSwitchView.ViewType.NONE;
                break;
        }
        this.viewType = viewType;
    }

    /**
     * 设置标签头部名称.
     */
    protected void setHeadList() {
        // The column count equals the label count, so all labels share one row, and refreshing the
        // adapter resets the highlight to the first label.
        if (headLabelMap != null) {
            if (gd_head != null) {
                gd_head.setNumColumns(headLabelMap.size());
            }
            List<String> mapKeyList = new ArrayList<>(headLabelMap.keySet());
            headNameArray = mapKeyList.toArray(new String[0]);
        }
        if (headViewAdapter != null) {
            headViewAdapter.setNotifyDataChange();
        }
    }

    /**
     * 初始化多页面内容.
     */
    protected <T> void initContentPage() {
        // NONE leaves both maps empty. Unboxing the refresh flag needs every name in headNameArray
        // to be a key of headLabelMap, which holds because the array is built from its key set.
        if (headNameArray.length > 0) {
            for (int i = 0; i < headNameArray.length; i++) {
                int curPos = i + 1;
                if (viewType == TabSwitchView.ViewType.GRIDVIEW) {
                    boolean isRefresh = headLabelMap.get(headNameArray[i]);
                    TabSwitchViewFragment<T> fg =
                            new TabSwitchViewFragment<>(curPos, viewType, isRefresh);
                    fragmentMap.put(curPos, fg);
                    fgFunctionMap.put(curPos, fg);
                } else if (viewType == TabSwitchView.ViewType.SINGLE_FRAME) {
                    TabSwitchViewFragment<T> fg =
                            new TabSwitchViewFragment<>(curPos, viewType);
                    fragmentMap.put(curPos, fg);
                    fgFunctionMap.put(curPos, fg);
                }
            }
        } else {
            LogUtil.d(LOG_TAG, "here is lost");
        }
    }

    /**
     * 改变Fragment显示内容.
     *
     * @param labelPos 标签位置
     */
    protected <T> void changeFragment(int labelPos) {
        LogUtil.i(LOG_TAG, "--changeFragment--");
        TabSwitchViewFragment<?> fragment = null;
        // Non-positive positions and unknown keys yield no fragment.
        if (fragmentMap != null && labelPos > 0) {
            fragment = fragmentMap.get(labelPos);
        }
        // Skipping the visible page avoids a needless replace when the current label is tapped
        // again; commit is asynchronous, so the swap happens on a later pass of the main loop.
        if (fragment != null && !fragment.isVisible() && fgManager != null) {
            FragmentTransaction transaction = fgManager.beginTransaction();
            transaction.replace(R.id.res_fl_switchview_fragments, fragment);
            transaction.commit();
        }
    }

    /**
     * 设置各子页面GridView的列数，仅ViewType为GridView时有用.
     *
     * @param numColumn 列数
     */
    public <T> void setContentColumn(int numColumn) {
        // Only fragments that exist now are updated, so call this after initialize and again after
        // any reset or re-initialize.
        for (IFragmentTabSwitchView<?> fg : fgFunctionMap.values()) {
            fg.setGridViewColumnNumber(numColumn);
        }
    }

    /**
     * 设置获取控件实例接口.
     *
     * @param listener 接口
     */
    public <T> void setOnSwitchViewListener(IFragmentTabSwitchView.OnSwitchGetViewListener listener) {
        // Like the column setter, this reaches only fragments created by the latest initialize.
        for (IFragmentTabSwitchView<?> fg : fgFunctionMap.values()) {
            fg.setOnSwitchGetViewListener(listener);
        }
    }

    /**
     * 上拉刷新监听器.
     */
    public <T> void setOnPullUpRefreshListener(IFragmentTabSwitchView.OnPullUpRefreshListener listener) {
        // Applies to the current fragments only; fragments built later get no listener.
        for (IFragmentTabSwitchView<?> fg : fgFunctionMap.values()) {
            fg.setOnPullUpRefreshListener(listener);
        }
    }

    /**
     * 设置GridView Item点击事件.
     *
     * @param listener OnPullItemClickListener
     */
    public <T> void setOnPullItemClickListener(IFragmentTabSwitchView.OnPullItemClickListener listener) {
        // Applies to the current fragments only; fragments built later get no listener.
        for (IFragmentTabSwitchView<?> fg : fgFunctionMap.values()) {
            fg.setOnPullItemClickListener(listener);
        }
    }

    /**
     * The cast is unchecked: T is whatever the caller asks for, and a mismatch shows up only when
     * elements are read. Returns null for a non-positive position or a missing page.
     */
    public <T> List<T> getDataList(int labelPos) {
        List<T> dataList = null;
        if (fragmentMap != null && labelPos > 0) {
            TabSwitchViewFragment<?> fg = fragmentMap.get(labelPos);
            if (fg != null) {
                dataList = (List<T>) fg.getDataSet();
            } else {
                LogUtil.d(LOG_TAG, "fragment is null.");
            }
        } else {
            LogUtil.d(LOG_TAG, "fragmentMap is null or labelPos is <　0.");
        }
        return dataList;
    }

    /**
     * 根据某一子页编号得到对应控件包含框架.
     *
     * @param labelPos 编号
     * @return 控件包含框架实例
     */
    @SuppressWarnings("unused")
    public <T> IFragmentTabSwitchView<?> getContentViewFrame(int labelPos) {
        // Returns the same object getFragment would return, seen through the interface; null for a
        // non-positive or unknown position.
        IFragmentTabSwitchView<?> fg = null;
        if (fgFunctionMap != null && labelPos > 0) {
            fg = fgFunctionMap.get(labelPos);
        } else {
            LogUtil.d(LOG_TAG, "fragmentMap is null or labelPos is <　0.");
        }
        return fg;
    }

    /**
     * 根据某一子页编号得到对应fragment.
     *
     * @param labelPos 编号
     * @return fragment
     */
    public <T> TabSwitchViewFragment<T> getFragment(int labelPos) {
        TabSwitchViewFragment<T> fg = null;
        if (fragmentMap != null && labelPos > 0) {
            // Unchecked cast to the caller's T, as in getDataList.
            fg = (TabSwitchViewFragment<T>) fragmentMap.get(labelPos);
        } else {
            LogUtil.d(LOG_TAG, "fragmentMap is null or labelPos is <　0.");
        }
        return fg;
    }

    /**
     * 设置头部标签GirdView点击事件监听.
     *
     * @param listener OnHeadItemClickListener
     */
    @SuppressWarnings("unused")
    public void setOnHeadItemClickListener(OnHeadItemClickListener listener) {
        headItemClickListener = listener;
    }

    /**
     * GridView标签点击事件.
     */
    public interface OnHeadItemClickListener {
        void onClick(int position);
    }

    /**
     * TabSwitchView初始化完毕回调.
     */
    public void setOnPostInitializeListener(OnPostInitializeListener listener) {
        postInitListener = listener;
    }

    public interface OnPostInitializeListener {
        void onInit();
    }

    /**
     * Reads headNameArray from the enclosing view on every call, so setHeadList must run before a
     * refresh; selectItemPos is the 0-based grid position of the highlighted label.
     */
    protected final class HeadGridViewAdapter extends BaseAdapter {

        private int selectItemPos = 0;

        public HeadGridViewAdapter() {
        }

        @Override
        public int getCount() {
            return headNameArray == null ? 0 : headNameArray.length;
        }

        /**
         * Resets the highlight to the first label.
         */
        public void setNotifyDataChange() {
            setNotifyDataChange(0);
        }

        public void setNotifyDataChange(int position) {
            selectItemPos = position;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // The index is not range-checked; the grid asks only for positions below getCount.
            return headNameArray == null ? null : headNameArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            // All drawing is left to the subclass, which receives the current selection and the
            // label count.
            return getHeadLabelView(position, view, selectItemPos, getCount());
        }
    }
}
