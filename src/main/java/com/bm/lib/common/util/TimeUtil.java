/*
 * Helpers for reading the current time and formatting the hour of a timestamp.
 */
package com.bm.lib.common.util;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 时间处理工具类
 */
public class TimeUtil {
    /**
     * 获取当前时间戳。
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 获取时间戳的小时数
     */
    public static String getHour(long timestamp) {
        // HH gives the two-digit 24-hour hour in the default time zone, e.g. 9:05 pm local gives
        // "21".
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date d = new Date(timestamp);
        return sdf.format(d);
    }
}
