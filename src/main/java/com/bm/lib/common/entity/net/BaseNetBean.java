/*
 * Plain holder for the default network response body, read and written through its getters and
 * setters; data is typed as Object, so its shape is left to the caller.
 */
package com.bm.lib.common.entity.net;

/**
 * 网络请求返回的默认结构：isSuccess为"0"表示成功，message为提示信息，data为数据
 */
public class BaseNetBean {
    private String isSuccess;
    private String message;
    private Object data;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
