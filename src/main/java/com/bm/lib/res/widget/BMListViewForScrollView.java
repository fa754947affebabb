/*
 * Lets a ListView sit inside a ScrollView by measuring it at its full row height, so only the
 * outer view scrolls.
 */
package com.bm.lib.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中使用的ListView：按全部行的高度测量，显示所有行
 */
public class BMListViewForScrollView extends ListView {

	public BMListViewForScrollView(Context context) {
		super(context);
	}

	public BMListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BMListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge limit makes the list report all rows; the shift keeps the size
		// inside MeasureSpec's 30-bit size field.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
