/*
 * Holds only the callback interface that is given the image path of a finished clip.
 */
package com.bm.lib.res.widget.photo;

/**
 * 照片工具
 */
public class PhotoTool {

    /**
     * 照片裁切完成回调
     */
    public interface onPhotoClipListener {
        void onComplete(String imagePath);
    }
}
