/*
 * Plain ScrollView subclass with the three standard constructors; PullToRefreshBMScrollView
 * creates it as its refreshable view.
 */
package com.bm.lib.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BMScrollView extends ScrollView {

	public BMScrollView(Context context) {
		super(context);
	}

	public BMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BMScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
