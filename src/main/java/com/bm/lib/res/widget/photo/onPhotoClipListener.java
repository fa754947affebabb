/*
 * A no-op PhotoTool.onPhotoClipListener whose onComplete ignores the cropped image path.
 */
package com.bm.lib.res.widget.photo;

public class onPhotoClipListener implements PhotoTool.onPhotoClipListener {

	@Override
	public void onComplete(String imagePath) {

	}

}
