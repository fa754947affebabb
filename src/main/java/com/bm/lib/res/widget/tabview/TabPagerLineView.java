/*
 * Same underline tab header as TabLineView, except that both initialize methods always pass true
 * as the extra argument of the base initialize call.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

public class TabPagerLineView extends TabLineView {

	public TabPagerLineView(Context context) {
		super(context);

	}

	public TabPagerLineView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public TabPagerLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public void initialize(FragmentActivity activity){
		super.initialize(activity, true);
	}
	
	@Override
	public void initialize(Fragment fragment){
		super.initialize(fragment, true);
	}

}
