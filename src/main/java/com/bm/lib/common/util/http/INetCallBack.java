package com.bm.lib.common.util.http;

/**
 * @ClassName: INetCallBack
 * @Description: http请求回调
 */
public interface INetCallBack {

    /**
     * 请求开始
     */
    void onStart();

    /**
     * 网络请求失败
     *
     * @param t
     * @param errorNo
     * @param errorMsg
     */
    void onNetError(Throwable t, int errorNo, String errorMsg);

    /**
     * 请求失败。服务器返回结果，属于正确返回数据格式，但未带成功标识
     *
     * @param desc
     */
    void onFailure(String desc);

    /**
     * 请求成功
     *
     * @param result
     */
    void onSuccess(Object result);
}
