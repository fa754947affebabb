/*
 * Gives each request a fresh, empty AjaxParams, so no parameters carry over between calls.
 */
package com.fenlevio.sf.http;

import net.tsz.afinal.http.AjaxParams;

/**
 * 网络请求参数
 */
public class Http {
    /**
     * 创建请求参数
     */
    public static AjaxParams getParams() {
        return new AjaxParams();
    }
}
