/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating:
 * 10dp at density 1.5 gives (int) 15.5 = 15.
 */
package com.bm.lib.common.util;

import android.content.Context;

/**
 * 单位转换工具类
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
