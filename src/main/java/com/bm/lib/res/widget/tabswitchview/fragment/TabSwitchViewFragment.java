/*
 * Hosts one tab page that shows either a pull-up-to-refresh grid backed by its own data list or a
 * single custom view, chosen by the viewType given at construction. Inflation, view lookup and
 * setup run in initContentView, initView and initLogic. initLogic first fires the post-init
 * listener so callers can set columns or background before the grid is configured. Cell views,
 * refresh and item clicks are all delegated to listeners, which are passed the labelId.
 */
package com.bm.lib.res.widget.tabswitchview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;
import com.bm.lib.res.widget.tabswitchview.TabSwitchView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class TabSwitchViewFragment<T> extends BaseFragment implements IFragmentTabSwitchView<T>{
	private static final String LOG_TAG = "TabSwitchViewFragment";
	private FrameLayout fl_tsv_fragment;
	private LinearLayout ll_tsv_single;
	private PullToRefreshGridView prt_gridView;
	private OnSwitchGetViewListener getViewListener;
	private OnPullUpRefreshListener pullUpRefreshListener;
	private OnPullItemClickListener pullItemClickListener;
	private OnViewPostInitListener viewPostInitListener;
	private OnSingleViewPostInitListener singleViewPostInitListener;
	private SwitchGridViewAdapter gridViewAdapter;
	private List<T> dataList;
	private int labelId;
	private boolean isNeedRefresh;
	private int viewType,gridViewColumnNumber,gridViewBackgroundResId;


	// 系统恢复Fragment时使用
	public TabSwitchViewFragment(){
		createFragment(0,0,false);
	}

	public TabSwitchViewFragment(int labelPos, int viewType){
		createFragment(labelPos,viewType,false);
	}
	
	public TabSwitchViewFragment(int labelPos, int viewType,boolean isNeedRefresh){
		createFragment(labelPos,viewType,isNeedRefresh);
	}
	
	/**
	 * Shared by every constructor: column number 0 and background -1 mean "not set", and
	 * initPullViewListener turns them into one column and no background. The list and adapter are
	 * created here, so getDataSet and notifyDataSetChanged work before the view exists.
	 */
	private void createFragment(int labelPos, int viewType,boolean isNeedRefresh){
		this.gridViewColumnNumber = 0;
		this.labelId = labelPos;
		this.viewType = viewType;
		this.isNeedRefresh = isNeedRefresh;
		dataList = new ArrayList<T>();
		gridViewAdapter = new SwitchGridViewAdapter();
		gridViewBackgroundResId = -1;
	}
		
	@Override
	protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
									@Nullable Bundle savedInstanceState) {
		LogUtil.i(LOG_TAG,"--initContentView--");
		rootView = createFragmentView(inflater, container, R.layout.res_fg_tabswitchview);
		if(rootView == null){
			LogUtil.d(LOG_TAG,"fragment view is not created！");
			return null;
		}
		return rootView;
	}

	@Override
	protected void initView() {
		fl_tsv_fragment = (FrameLayout) rootView.findViewById(R.id.dist_fl_tsv_fragment);
		ll_tsv_single = (LinearLayout) rootView.findViewById(R.id.dist_ll_tsv_single);
		prt_gridView = (PullToRefreshGridView) rootView.findViewById(R.id.dist_ptr_tsv_gridView);
	}

	@Override
	protected void initLogic() {
		// Runs before the grid is configured, so values the listener passes to
		// setGridViewColumnNumber or setGridViewBackgroundResouce are picked up by
		// initPullViewListener just below.
		if(viewPostInitListener != null){
			viewPostInitListener.onInit(this);
		}

		// Relies on the views found in initView; the other container is hidden so only the grid or
		// the single frame shows, and any other viewType leaves both visible and unconfigured.
		switch(viewType){
			case TabSwitchView.ViewType.GRIDVIEW:
				ll_tsv_single.setVisibility(View.GONE);
				initPullViewListener();
				break;
			case TabSwitchView.ViewType.SINGLE_FRAME:
				prt_gridView.setVisibility(View.GONE);
				setSingleView(0, null, null);
				break;
		 default:
			 break;
		}
	}
	
	private void initPullViewListener(){
		if(prt_gridView == null){
			LogUtil.d(LOG_TAG,"initialize pull view fail.");
			return;
		}
		enablePullRefresh();
		//设置是否允许下拉刷新
		enableRefresh(isNeedRefresh);
		if(gridViewBackgroundResId>0){
			prt_gridView.setBackgroundResource(gridViewBackgroundResId);
		}
		// A column count never set is still 0 here and becomes 1, so no call gives one column
		// while an earlier setGridViewColumnNumber(3) gives three.
		if(this.gridViewColumnNumber < 1){
			this.gridViewColumnNumber = 1;
		}
		prt_gridView.setNumColumns(this.gridViewColumnNumber);
		prt_gridView.setAdapter(gridViewAdapter);
	}
	
	private void enablePullRefresh(){
		// The arguments (false, true) select only the end loading layout, the one shown when
		// pulling up from the bottom, so these labels apply to the pull-up footer.
		ILoadingLayout endLabels = prt_gridView.getLoadingLayoutProxy(false, true);
		Context context = rootView.getContext();
		endLabels.setPullLabel(context.getString(R.string.pull_to_refresh_start));// 刚下拉时，显示的提示  
		endLabels.setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing));// 刷新时  
		endLabels.setReleaseLabel(context.getString(R.string.pull_to_refresh_end));// 下来达到一定距离时，显示的提示 
	
		prt_gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				if (null != pullUpRefreshListener) {
					pullUpRefreshListener.refresh(labelId);
				}
				// Ends the refresh as soon as the callback returns, so the loading indicator
				// clears even if the listener loads data later; new data appears when the caller
				// calls notifyDataSetChanged.
				prt_gridView.onRefreshComplete();
			}
		});
		
		prt_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				dataList.get(position);
				if(pullItemClickListener != null){
					if(dataList != null){
						pullItemClickListener.onClick(position,dataList,labelId);
					}
				}
			}
		});
	}
	
	private void enableRefresh(boolean isRefresh) {

		// PULL_FROM_END allows pulling up at the end of the grid only; DISABLED is what the
		// two-argument constructor gets, since it passes false.
		if (isRefresh) {
			prt_gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			prt_gridView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

	}
	
	/**
	 * The listener builds the view from position 0 and the full data list. The single post-init
	 * listener is told only after the view has been added, so it can reach it through
	 * getSingleRootView.
	 */
	private void setSingleView(int itemPosition,View convertView,ViewGroup parent){
		
		View view = convertView;
		if(getViewListener != null){
			view = getViewListener.getView(itemPosition, view, dataList,labelId);
		}
		ll_tsv_single.addView(view);
		if(singleViewPostInitListener != null){
			singleViewPostInitListener.onInit();
		}
	}
	
	private class SwitchGridViewAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			LogUtil.d(LOG_TAG, "dataList:" + dataList.size());
			return dataList==null?0:dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList==null?null:dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Without a listener the recycled convertView is returned as is, so cells show content
			// only through getViewListener.
			View view = convertView;
			if(getViewListener != null){
				view = getViewListener.getView(position, view, dataList,labelId);
			}
			return view;
		}
		
	}

	@Override
	public void setOnSwitchGetViewListener(OnSwitchGetViewListener lis) {
		this.getViewListener = lis;
	}

	@Override
	public void setOnPullUpRefreshListener(OnPullUpRefreshListener lis) {
		this.pullUpRefreshListener = lis;
	}

	@Override
	public void setOnPullItemClickListener(OnPullItemClickListener lis) {
		this.pullItemClickListener = lis;
	}

	@Override
	public void setGridViewColumnNumber(int columnNum) {
		// Non-positive counts fall back to two columns, so 0 or -1 both give 2. Before initView
		// the value is only stored, and initPullViewListener applies it later.
		if(columnNum>0){
			this.gridViewColumnNumber = columnNum;
		}else{
			gridViewColumnNumber = 2;
		}
		if(prt_gridView != null){
			prt_gridView.setNumColumns(gridViewColumnNumber);
		}else{
			LogUtil.d(LOG_TAG,"pull view is null.");
		}
	}

	@Override
	public void setGridViewDivider(int dividerResId) {
		
	}


	@Override
	public void notifyDataSetChanged() {
		if(gridViewAdapter != null){
			gridViewAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the field itself, so items callers add land directly in the adapter's data.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public List getDataSet() {
		return dataList;
	}

	@Override
	public View getSingleRootView() {
		return ll_tsv_single;
	}

	@Override
	public void setOnViewPostInitListener(OnViewPostInitListener lis) {
		this.viewPostInitListener = lis;
	}

	@Override
	public void setOnSingleViewPostInitListener(OnSingleViewPostInitListener lis) {
		this.singleViewPostInitListener = lis;
	}

	@Override
	public void setGridViewDividerHight(int dividerHight) {
		
	}

	@Override
	public void setGridViewBackgroundResouce(int resId) {
		// Stored so that a value set before the grid exists is applied again in
		// initPullViewListener, which does so only for ids greater than 0.
		gridViewBackgroundResId = resId;
		if(prt_gridView != null){
			prt_gridView.setBackgroundResource(resId);
		}
	}

	@Override
	public void setFragmentBackgroundResouce(int resId) {
		// This value is not stored, so it takes effect only if initView has already found the
		// frame.
		if(fl_tsv_fragment != null){
			fl_tsv_fragment.setBackgroundResource(resId);
		}
	}

	@Override
	public void setGridViewPadding(int left, int top, int right, int bottom) {
		if(prt_gridView != null){
			prt_gridView.setPadding(left,top,right,bottom);
		}
	}

	@Override
	public void setFramePadding(int left, int top, int right, int bottom) {
		if(ll_tsv_single != null){
			ll_tsv_single.setPadding(left,top,right,bottom);
		}
	}
	
	@Override
	public int getLabelId() {
		return labelId;
	}

}
