/*
 * Rectangular cropping screen. It reads an aspect scale from the intent, defaulting to 1, and
 * applies it to a ClipRectangleImageLayout after the bitmap is set. Cropping is delegated to that
 * layout.
 */
package com.bm.lib.res.widget.photo.activity;

import android.graphics.Bitmap;

import com.bm.lib.R;
import com.bm.lib.res.widget.photo.rectangle.ClipRectangleImageLayout;

/**
 * 方形图片裁切
 */
public class ClipRectangleActivity extends ClipActivity {

	private ClipRectangleImageLayout mClipImageLayout;
	private float clipScale;
	public static final String INTENT_KEY_CLIP_RECTANGLE_SCALE = "intent.key.clip.rectangle.scale";
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.res_ac_photo_clipimage_rectangle);
		// The base onCreate calls initContentView before initClipView, so clipScale is set by the
		// time the layout needs it.
		clipScale = getIntent().getFloatExtra(INTENT_KEY_CLIP_RECTANGLE_SCALE, 1);
	}

	@Override
	protected void initClipView(Bitmap bmp) {
		mClipImageLayout = (ClipRectangleImageLayout) findViewById(R.id.id_clipImageLayout);
		mClipImageLayout.setBitmap(bmp);
		// The scale is applied after setBitmap, with the bitmap already in place.
		mClipImageLayout.setClipRectangleScale(clipScale);
	}

	@Override
	protected Bitmap clipBitmap() {
		return mClipImageLayout.clip();
	} 
	
}
