/*
 * Returns the screen width in pixels from the context's current display metrics.
 */
package com.bm.lib.common.util;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
