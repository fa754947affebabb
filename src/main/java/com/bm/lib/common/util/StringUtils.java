/*
 * Treats both null and a zero-length string as empty; whitespace counts as content.
 */
package com.bm.lib.common.util;

/**
 * 字符串工具类
 */
public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
