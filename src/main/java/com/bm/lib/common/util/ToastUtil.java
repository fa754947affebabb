/*
 * Shows a short toast with the application instance from BaseApp as context, so BaseApp.onCreate
 * must already have run.
 */
package com.bm.lib.common.util;

import android.widget.Toast;

import com.bm.lib.common.app.BaseApp;

/**
 * Toast工具类
 */
public class ToastUtil {
    public static void showShort(String msg) {
        Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
