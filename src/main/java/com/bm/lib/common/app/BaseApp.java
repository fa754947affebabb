/*
 * Application subclass that, on start-up, records itself as a static singleton, calls
 * DBOperation.initDB with itself and stores the package versionCode as a string in
 * Constant.versionCode. It also keeps a static list of activities. Callers add one with
 * pushActivity and remove it with popActivity when it is destroyed. clearAllActivity finishes each
 * listed activity that is not already finishing, then empties the list.
 */
package com.bm.lib.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.db.DBOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：保存实例，初始化数据库，记录版本号，管理Activity队列
 */
public class BaseApp extends Application {
    private static final String TAG = "BaseApp";
    /**
     * Null until onCreate runs; getInstance, and through it ToastUtil, depend on it.
     */
    private static BaseApp instance;
    private static List<Activity> activityList = new ArrayList<>();

    public static final class Constant {
        /** 当前应用的版本号（versionCode） */
        public static String versionCode = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBOperation.initDB(this);
        try {
            // If the lookup fails, versionCode keeps its empty default and the error is only
            // logged.
            Constant.versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * 加入Activity队列
     */
    public static void pushActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 移出Activity队列（Activity销毁时）
     */
    public static void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭队列中的所有Activity
     */
    public static void clearAllActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
