/*
 * Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (afinal is not served by any registry here):
 * FinalHttp calls onStart before a request, then onSuccess or onFailure on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
