/*
 * Stand-in for afinal's net.tsz.afinal.FinalHttp (afinal is not served by any registry here):
 * HttpURLConnection on a background thread; onStart before the request, then onSuccess(body or file) or
 * onFailure(error, HTTP status or 0, message) on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        get(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        String query = params == null ? "" : params.getParamString();
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, callBack);
    }

    public void post(String url, AjaxCallBack<? extends Object> callBack) {
        post(url, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        request(url, params == null ? "" : params.getParamString(), null, callBack);
    }

    /**
     * No onLoading progress calls are made while the file is written, unlike afinal's download.
     */
    public void download(String url, String target, AjaxCallBack<File> callBack) {
        request(url, null, new File(target), callBack);
    }

    /** body == null: GET; target != null: the answer is written to that file */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void request(final String url, final String body, final File target, AjaxCallBack<? extends Object> callBack) {
        final AjaxCallBack cb = callBack;
        cb.onStart();
        // Starts a new thread for every request instead of afinal's shared executor, and nothing
        // returned here can cancel it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (body != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    status = conn.getResponseCode();
                    if (status < 200 || status >= 300) {
                        final int errorNo = status;
                        final String msg = conn.getResponseMessage();
                        post(new Runnable() {
                            public void run() {
                                cb.onFailure(new IOException(msg), errorNo, msg);
                            }
                        });
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                    final Object result = target != null ? target : ((ByteArrayOutputStream) out).toString("UTF-8");
                    post(new Runnable() {
                        public void run() {
                            cb.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        public void run() {
                            cb.onFailure(e, 0, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static void post(Runnable r) {
        mainHandler.post(r);
    }
}
