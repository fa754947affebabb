/*
 * Draws a tab header whose labels each show a name, an underline under the selected label and an
 * optional number badge, inside the grid that the base TabView uses. The setters only store
 * values, and getHeadLabelView reads them each time the header adapter redraws a label, so changes
 * show on the next redraw. Several color arguments accept either a resource id (positive) or a raw
 * ARGB color (zero or negative).
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;

public class TabLineView extends TabView {

	private static final String TAG = "TabLineView";

	private View rootView;
	private int labelLineColor,labelLineWidth,labelLineHeight,redNum,redNumPos,labelLineMarginBottom;
	private int labelSelFontColor,labelUnselFontColor,labelFontSize,labelSelBgColor,labelUnselBgColor;
	private boolean isCustomLableBg, isCustomFontColor;
	private ColorStateList colorStateList;

	public TabLineView(Context context) {
		super(context);
	}

	public TabLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init(){
	}

	@Override
	protected View initHeadLabelContentView() {
		rootView =  LayoutInflater.from(tsvContext).inflate(R.layout.res_l_tabswitchview_head_linebottom, null);
		return rootView;
	}

	@Override
	protected GridView initHeadLabelGridView() {
		return (GridView)rootView.findViewById(R.id.res_gv_tsv_head_linebottom);
	}

	/**
	 * Resets the style fields to "not set": 0 for line sizes and colors, -1 for the badge so none
	 * shows, and false for the custom flags so the layout's own text colors and backgrounds stay.
	 */
	@Override
	protected void initLogic() {
		labelLineColor = 0;
		labelLineWidth = 0;
		labelLineHeight = 0;
		redNum = -1;
		redNumPos = -1;
		isCustomFontColor = false;
		labelSelFontColor = 0;
		labelUnselFontColor = 0;
		isCustomLableBg = false;
		labelSelBgColor = 0;
		labelUnselBgColor = 0;
	}
	
	public View getViewById(int id){
		return findViewById(id);
	}

	public void setLabelLineMarginBottom(int marginBottom){
		this.labelLineMarginBottom = marginBottom;
	}

	public void setHeadLabelLineColor(int selLineColor){
		this.labelLineColor = selLineColor;
	}


	public void setHeadLabelLineWidth(int selLineWidth){
		// Stored already converted through DensityUtil.dip2px, while labelLineMarginBottom is
		// stored as given and converted only when a label is drawn.
		this.labelLineWidth = DensityUtil.dip2px(tsvContext,selLineWidth);
	}

	public void setHeadLabelLineHeight(int selLineHeight){
		this.labelLineHeight = DensityUtil.dip2px(tsvContext,selLineHeight);
	}
	
	/**
	 * 设置标签红点
	 * @param labelId
	 * @param redNumber
	 */
	public void setLabelRedNum(int labelId,int redNumber){
		// Only one label carries a badge at a time: setLabelRedNum(2, 5) shows 5 on label 2 and
		// drops any earlier badge, while a count of 0 or less hides it everywhere.
		if(redNumber>0){
			redNum = redNumber;
			redNumPos = labelId;
		}else{
			redNum = -1;
			redNumPos = -1;
		}
		if(headViewAdapter != null){//不为空时进行刷新数据
			LogUtil.i(TAG,"-- setNotifyDataChange position--");
			headViewAdapter.notifyDataSetChanged();
		}
	}
	
	public void setLabelFontColor(int selFontColor,int unselFontColor){
		this.isCustomFontColor = true;
		this.labelSelFontColor = selFontColor;
		this.labelUnselFontColor = unselFontColor;
	}

	/**
	 * Once set, this list overrides the selected/unselected color pair, because getHeadLabelView
	 * checks it first.
	 */
	public void setLabelFontColor(ColorStateList colorStateList){
		this.isCustomFontColor = true;
		this.colorStateList = colorStateList;
	}
	
	/**
	 * Read as sp when drawn; 0 or less keeps the size from the item layout.
	 */
	public void setLabelFontSize(int unit){
		this.labelFontSize = unit;
	}
	
	public void setLabelBackgroundColor(int selBgColor,int unselBgColor){
		this.isCustomLableBg = true;
		this.labelSelBgColor = selBgColor;
		this.labelUnselBgColor = unselBgColor;
	}

	@Override
	protected View getHeadLabelView(int position, View convertView,
			int selectedLabel, int labelCount) {

		ViewHoder viewHolder;
		// Recycled item views are reused through the holder kept in their tag, so the findViewById
		// lookups run only once per inflated view.
		if(convertView == null){

			convertView = LayoutInflater.from(tsvContext).inflate(
					R.layout.res_item_tabsswitchview_head_linebottom, null);

			viewHolder = new ViewHoder();
			viewHolder.fl_bg = (FrameLayout) convertView.findViewById(R.id.res_fl_tabswitch_head_item);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_icon);
			viewHolder.name = (TextView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_name);
			viewHolder.tv_red_num = (TextView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_red_num);
			convertView.setTag(viewHolder);

		}else{

			viewHolder = (ViewHoder)convertView.getTag();
		}
		

		// The image view serves as the underline. Only the selected label gets it visible, colored
		// and sized; the rest are INVISIBLE, not GONE, so every label keeps the same height.
		ImageView ivLine = viewHolder.image;
		if(selectedLabel == position){
			ivLine.setVisibility(View.VISIBLE);
			// Positive values are used as resource ids and the rest as ARGB colors, since opaque
			// colors such as 0xFFFF0000 are negative ints; the default 0 gives a transparent line.
			if(labelLineColor>0){
				ivLine.setBackgroundResource(labelLineColor);
			}else{
				ivLine.setBackgroundColor(labelLineColor);
			}
			
			ViewGroup.LayoutParams layoutParams = ivLine.getLayoutParams();
			if(layoutParams != null){
				if(labelLineWidth > 0){
					layoutParams.width = labelLineWidth;
					ivLine.setLayoutParams(layoutParams);
				}
				if(labelLineHeight > 0){
					layoutParams.height = labelLineHeight;
					ivLine.setLayoutParams(layoutParams);
				}
				if(labelLineMarginBottom != 0){
					// The cast requires the item layout to place the line directly inside a
					// FrameLayout. The margin is still in dp here and is converted on each draw.
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)layoutParams;
					params.setMargins(0, 0, 0, DensityUtil.dip2px(tsvContext,labelLineMarginBottom));
					ivLine.setLayoutParams(params);
				}
			}
		}else{
			ivLine.setVisibility(View.INVISIBLE);
		}
		// Hidden first because a recycled view may still show the badge from the position it drew
		// before.
		viewHolder.tv_red_num.setVisibility(View.GONE);
		if(this.redNum > 0){
			if(position == this.redNumPos){
				viewHolder.tv_red_num.setText(String.valueOf(this.redNum));
				viewHolder.tv_red_num.setVisibility(View.VISIBLE);

			}
			
		}
		
		TextView tvName = viewHolder.name;
		if(tvName != null){
			// A null name list gives empty labels; otherwise the list needs an entry for every
			// position.
			String labelName = headNameList==null?"":headNameList.get(position);
			tvName.setText(labelName);
			if(labelFontSize>0){
				tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,labelFontSize);
			}
			if(this.isCustomFontColor){
				if (null!=colorStateList) {
					tvName.setTextColor(colorStateList);
				}else{
					if(selectedLabel == position){
						setLabelTextColor(labelSelFontColor,tvName);
					}else{
						setLabelTextColor(labelUnselFontColor, tvName);
					}
				}
			}
			
			if(labelHeight>0){
				ViewGroup.LayoutParams layoutParams = tvName.getLayoutParams();
				if(layoutParams != null){
					layoutParams.height = labelHeight;
					tvName.setLayoutParams(layoutParams);
				}
			}
			
		}
		
		if(this.isCustomLableBg){
			FrameLayout labelBg = viewHolder.fl_bg;
			if(selectedLabel == position){
				setBackgroundColor(labelSelBgColor, labelBg);
			}else{
				setBackgroundColor(labelUnselBgColor, labelBg);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Positive values are color resource ids resolved through Resources.getColor; zero or negative
	 * ones are used directly as colors, e.g. 0xFF333333.
	 */
	private void setLabelTextColor(int resColor,TextView tvName){
		if(resColor > 0 ){
			if(tsvContext != null){
				Resources resTmp = tsvContext.getResources();
				if(resTmp != null){
					tvName.setTextColor(resTmp.getColor(resColor));
				}
			}
		}else{
			tvName.setTextColor(resColor);
		}
	}
	
	private void setBackgroundColor(int resColor,View v){
		if(resColor > 0){
			if(tsvContext != null){
				Resources resTmp = tsvContext.getResources();
				if(resTmp != null){
					v.setBackgroundColor(resTmp.getColor(resColor));
				}
			}
		}else{
			v.setBackgroundColor(resColor);
		}
	}

	private class ViewHoder {
		public FrameLayout fl_bg; 
		public ImageView image;
		public TextView name;
		public TextView tv_red_num;
	}

}
