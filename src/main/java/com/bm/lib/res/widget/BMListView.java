/*
 * A ListView subclass that only forwards the two XML-inflation constructors to ListView and adds
 * no behavior of its own.
 */
package com.bm.lib.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BMListView extends ListView {

	public BMListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BMListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
