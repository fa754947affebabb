/*
 * Declares the contract for one tab page that shows either a grid or a single view, with callbacks
 * that each receive a labelId so one listener can serve several tabs.
 */
package com.bm.lib.res.widget.tabswitchview.fragment;

import android.view.View;

import java.util.List;

public interface IFragmentTabSwitchView<T> {
	 /**
	  * Returns the view for a position; convertView may be a recycled view or null, and dataList
	  * is the page's whole data set rather than a single item.
	  */
	 public interface OnSwitchGetViewListener {
		 	View getView(int position, View convertView, List<?> dataList,int labelId);
	    }
	 
	 public interface OnPullUpRefreshListener{
		public void refresh(int labelId);
	 }
	 
	 public interface OnPullItemClickListener {
		 public void onClick(int position,List<?> dataSet,int labelId);
	 }
	 
	 public void setOnSwitchGetViewListener(OnSwitchGetViewListener lis);
	 public void setOnPullUpRefreshListener(OnPullUpRefreshListener lis);
	 public void setOnPullItemClickListener(OnPullItemClickListener lis);
	 public void setOnViewPostInitListener(OnViewPostInitListener lis);
	 public void setOnSingleViewPostInitListener(OnSingleViewPostInitListener lis);
	 public void setGridViewColumnNumber(int columnNum);
	 public void setGridViewDivider(int dividerResId);
	 public void setGridViewDividerHight(int dividerHight);
	 public void setGridViewBackgroundResouce(int resId);
	 public void setFragmentBackgroundResouce(int resId);
	 public void setGridViewPadding(int left,int top,int right,int bottom);
	 public void setFramePadding(int left,int top,int right,int bottom);
	 /**
	  * Callers fill the returned list and then call notifyDataSetChanged to redraw the page.
	  */
	 public <T> List<T> getDataSet();
	 public View getSingleRootView();
	 public void notifyDataSetChanged();
	 public int getLabelId();
	 
	 public interface OnViewPostInitListener{
		 void onInit(IFragmentTabSwitchView<?> view);
	 }
	 
	 public interface OnSingleViewPostInitListener{
		 void onInit();
	 }
}
