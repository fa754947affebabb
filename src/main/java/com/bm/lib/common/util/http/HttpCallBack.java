/*
 * Callback used by HttpUtil's deprecated post and downloadFile, which pass raw results without
 * envelope parsing.
 */
package com.bm.lib.common.util.http;

/**
 * @ClassName: HttpCallBack
 * @Description: http回调
 * @deprecated
 */
@Deprecated
public interface HttpCallBack {
	public void onSuccess(Object data);

	public void onFailure(Throwable t, int errorNo, String strMsg);

	public void onStart();
}
