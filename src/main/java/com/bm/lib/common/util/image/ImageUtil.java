/*
 * Image helpers. They load a remote image into an ImageView through FinalBitmap or set a resource
 * directly. They decode a file at a power-of-two sample size chosen for a target size. They also
 * write a bitmap as PNG into the app's private files directory, returning its absolute path, or
 * null on an IOException.
 */
package com.bm.lib.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bm.lib.common.util.LogUtil;

import net.tsz.afinal.FinalBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * 加载网络图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        FinalBitmap.create(context).display(imageView, url);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    /**
     * 读取图片文件，按指定宽高缩小采样
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass only fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles sample while halving once more would keep either side at or above its target.
        // For a 4000x3000 file and a 1000x1000 target, 2000 ≥ 1000 gives 2 and 1000 ≥ 1000 gives
        // 4. Then 500 and 375 stop the loop, so the file decodes at about 1000x750.
        while (opts.outWidth / (sample * 2) >= width || opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 保存图片（PNG）到内部存储，返回文件路径
     */
    public static String savePhotoToInternal(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }
    }
}
