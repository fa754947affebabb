/*
 * Round cropping screen that sets its own layout, passes the decoded bitmap to a
 * ClipRoundImageLayout and returns that layout's clip result.
 */
package com.bm.lib.res.widget.photo.activity;

import android.graphics.Bitmap;

import com.bm.lib.R;
import com.bm.lib.res.widget.photo.round.ClipRoundImageLayout;

/**
 * 圆形图片裁切
 */
public class ClipRoundActivity extends ClipActivity {

	private ClipRoundImageLayout mClipImageLayout;
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.res_ac_photo_clipimage_round);
	}

	@Override
	protected void initClipView(Bitmap bmp) {
		// The view is found only once a bitmap has decoded, which the clip button relies on.
		mClipImageLayout = (ClipRoundImageLayout) findViewById(R.id.id_clipImageLayout);
		mClipImageLayout.setBitmap(bmp);
	}

	@Override
	protected Bitmap clipBitmap() {
		return mClipImageLayout.clip();
	} 
	
}
