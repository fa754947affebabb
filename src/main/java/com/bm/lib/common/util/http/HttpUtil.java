/*
 * Wraps FinalHttp GET, POST and download requests and turns JSON responses into callback events. A
 * response envelope (success field, message field, data field and success value, set through
 * setBaseClass and kept in static fields shared by every request) decides whether a response
 * counts as success or failure; without it, responses are read as BaseNetBean. Each request builds
 * its own FinalHttp, forwards start and transport errors straight to the callback, and on success
 * runs parseSuccessData. That method checks the envelope and hands the payload to
 * parseResponseData for deserialization. Separate helpers load images, either through FinalBitmap
 * into a view or synchronously into a Bitmap.
 */
package com.bm.lib.common.util.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.JsonUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Holds only static members, so the envelope configuration is process-wide and a later
 * setBaseClass call changes how every later response is parsed.
 */
public class HttpUtil {
    // 返回成功判断字段
    private static String successFieldName;

    // 返回：消息字段
    private static String msgFieldName;

    // 返回：数据字段
    private static String dataFieldName;

    // 返回码
    private static Object successSign;

    // 返回码 类型
    private static int successType;

    /**
     * Records the Java type of successSign so parseSuccessData reads the success field with the
     * matching getter and compares it in the matching way.
     */
    private static final class SuccessType {
        // 字符串
        public static final int STRING = 1;
        // 整数
        public static final int INT = 2;
        // 布尔值
        public static final int BOOLEAN = 3;
    }

    private static final class DataType {
        public static final int OBJECT = 1;
        public static final int ARRAY = 2;
    }

    // TAG
    private static final String TAG = "HttpUtil";

    /**
     * 设置返回结果json结构相关字段
     *
     * @param successName 判断字段
     * @param msgName    提示信息字段
     * @param dataName   数据字段
     * @param successValue 成功标识值
     */
    public static void setBaseClass(String successName, String msgName, String dataName, Object successValue) {
        successFieldName = successName;
        msgFieldName = msgName;
        dataFieldName = dataName;
        successSign = successValue;
        // successType follows the runtime type of successValue. A value of any other type, or
        // null, leaves successType unchanged (0 before any match), so no switch case in
        // parseSuccessData matches and responses that reach the envelope check end in
        // onFailure("data error").
        if (successValue instanceof String) {
            successType = SuccessType.STRING;
        } else if (successValue instanceof Integer) {
            successType = SuccessType.INT;
        } else if (successValue instanceof Boolean) {
            successType = SuccessType.BOOLEAN;
        }
    }

    /**
     * 描述：post请求
     *
     * @param url
     */
    public static <T> void post(String url, final INetCallBack callBack) {
        // Passes a null responseClass, so after the envelope check the payload reaches the
        // callback as its raw JSON string, or as null when it is empty.
        post(url, null, callBack);
    }

    /**
     * 描述：post请求
     *
     * @param url           请求地址
     * @param responseClass 返回数据反序列化类型
     * @param callBack      回调函数
     */
    public static <T> void post(String url, final Class<T> responseClass, final INetCallBack callBack) {
        // A new FinalHttp is made for each call, and results arrive only through the AjaxCallBack
        // below.
        FinalHttp fh = new FinalHttp();
        fh.post(url, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String errorMsg) {
                super.onFailure(t, errorNo, errorMsg);
                LogUtil.d(TAG, "net error:" + errorMsg);
                // Transport-level failures go to onNetError; onFailure(String) is kept for
                // responses that arrived but did not carry the success value.
                callBack.onNetError(t, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // No keyName is given, so the payload comes from the configured data field (or
                // BaseNetBean data) and is deserialized into responseClass.
                parseSuccessData(data, responseClass, null, callBack);
            }
        });
    }

    /**
     * 描述：post请求
     *
     * @param url           请求地址
     * @param params        请求参数
     * @param responseClass 返回数据反序列化类型
     * @param callBack      回调函数
     */
    public static <T> void post(String url, AjaxParams params, final Class<T> responseClass, final INetCallBack callBack) {
        // Same flow as the overload without params, with params sent along with the POST.
        FinalHttp fh = new FinalHttp();
        fh.post(url, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String errorMsg) {
                super.onFailure(t, errorNo, errorMsg);
                LogUtil.d(TAG, "net error:" + errorMsg);
                callBack.onNetError(t, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                parseSuccessData(data, responseClass, null, callBack);
            }
        });
    }

    /**
     * 描述：post请求
     *
     * @param url           请求地址
     * @param params        请求参数
     * @param keyName       需要从返回数据中获取的字段
     * @param keyClass      需要反序列化为的对象
     * @param callBack      回调函数
     */
    public static <T> void post(String url, AjaxParams params, final String keyName, final Class<T> keyClass,
                                final INetCallBack callBack) {
        // keyName picks a field to deserialize into keyClass. parseSuccessData first looks for it
        // at the top level of the response and otherwise inside the data field, where
        // parseResponseData searches the object or each array element.
        FinalHttp fh = new FinalHttp();
        fh.post(url, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String errorMsg) {
                super.onFailure(t, errorNo, errorMsg);
                LogUtil.d(TAG, "net error:" + errorMsg);
                callBack.onNetError(t, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                parseSuccessData(data, keyClass, keyName, callBack);
            }
        });
    }

    /**
     * 描述：post请求（已作废）
     *
     * @param url
     * @param callBack
     * @deprecated 请使用
     * {@link #post(String, AjaxParams, Class, INetCallBack)}
     */
    @Deprecated
    public static void post(String url, AjaxParams params, final HttpCallBack callBack) {
        // Bypasses parseSuccessData: the raw FinalHttp result is passed to HttpCallBack.onSuccess
        // with no envelope check, and errors go to its onFailure without logging.
        FinalHttp fh = new FinalHttp();
        fh.post(url, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                callBack.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callBack.onSuccess(data);
            }
        });
    }

    /**
     * 描述：get请求
     *
     * @param url           请求地址
     * @param responseClass 返回数据反序列化类型
     * @param callBack      回调函数
     */
    public static <T> void get(String url, final Class<T> responseClass, final INetCallBack callBack) {
        // GET variant of the same flow: start and transport errors are forwarded, and successful
        // bodies are parsed with no keyName.
        FinalHttp fh = new FinalHttp();
        fh.get(url, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String errorMsg) {
                super.onFailure(t, errorNo, errorMsg);
                LogUtil.d(TAG, "net error:" + errorMsg);
                callBack.onNetError(t, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                parseSuccessData(data, responseClass, null, callBack);
            }
        });
    }

    /**
     * 描述：get请求
     *
     * @param url           请求地址
     * @param params        请求参数
     * @param responseClass 返回数据反序列化类型
     * @param callBack      回调函数
     */
    public static <T> void get(String url, AjaxParams params, final Class<T> responseClass,
                               final INetCallBack callBack) {
        // Like the previous get, with params added to the request.
        FinalHttp fh = new FinalHttp();
        fh.get(url, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String errorMsg) {
                super.onFailure(t, errorNo, errorMsg);
                LogUtil.d(TAG, "net error:" + errorMsg);
                callBack.onNetError(t, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                parseSuccessData(data, responseClass, null, callBack);
            }
        });
    }

    /**
     * 描述：解析返回数据。
     *
     * @param data          返回数据
     * @param responseClass 需要反序列化为的对象
     * @param keyName       需要从返回数据中获取的字段
     * @param callBack      回调函数
     */
    private static <T> void parseSuccessData(Object data, Class<T> responseClass, String keyName,
                                             final INetCallBack callBack) {
        // The raw body is logged before any check, so responses that later fail still appear in
        // verbose logs.
        LogUtil.v(TAG, String.valueOf(data));
        if (data != null) {
            // The success result is cast to String, and an empty body ends the request with
            // onFailure before any JSON parsing.
            String json = (String) data;
            if (StringUtils.isEmpty(json)) {
                LogUtil.d(TAG, "json is error");
                callBack.onFailure("json is error");
                return;
            }

            // Envelope mode applies only when all three field names are non-empty; otherwise the
            // BaseNetBean branch below parses the body.
            if (!StringUtils.isEmpty(successFieldName) && !StringUtils.isEmpty(msgFieldName) && !StringUtils.isEmpty(dataFieldName)) {
                Object validationData = null;
                JSONObject jo = null;
                try {
                    // A parse exception is only logged; jo stays null and the request falls
                    // through to the "data error" failure below.
                    jo = JsonUtil.parseObject(json);
                } catch (Exception e) {
                    LogUtil.d(TAG, "data parse error");
                }

                // validationData stays null when the body is not a JSON object, lacks the success
                // field, holds JSON null there, or successType matches no case.
                if (jo != null && jo.containsKey(successFieldName)) {
                    switch (successType) {
                        case SuccessType.STRING:
                            validationData = jo.getString(successFieldName);
                            break;
                        case SuccessType.INT:
                            validationData = jo.getInteger(successFieldName);
                            break;
                        case SuccessType.BOOLEAN:
                            validationData = jo.getBoolean(successFieldName);
                            break;
                    }
                }
                if (validationData == null) {
                    LogUtil.d(TAG, "data error");
                    callBack.onFailure("data error");
                } else {
                    boolean isSuccess = false;
                    switch (successType) {
                        case SuccessType.STRING:
                            isSuccess = ((String) validationData).equals(successSign);
                            break;
                        case SuccessType.INT:
                            // For example, with successSign 200 and a body whose success field is
                            // "200", getInteger converts it to 200 and the response counts as
                            // successful.
                            isSuccess = ((Integer) validationData).intValue() == ((Integer) successSign).intValue();
                            break;
                        case SuccessType.BOOLEAN:
                            isSuccess = ((Boolean) validationData).booleanValue() == ((Boolean) successSign).booleanValue();
                            break;
                    }
                    // jo is non-null from here on, because validationData can only be set after jo
                    // was parsed.
                    if (isSuccess) {
                        // A top-level keyName field wins over the data field and is passed on with
                        // a null keyName, so it is deserialized directly. For example, with
                        // keyName "list" and body {"code":0,"list":[{"id":1}],"data":{}}, the
                        // string [{"id":1}] is parsed into responseClass.
                        if (!StringUtils.isEmpty(keyName) && jo.containsKey(keyName)) {
                            // 获取指定字段数据
                            String dataJson = jo.getString(keyName);
                            parseResponseData(dataJson, responseClass, null, callBack);
                        } else if (jo.containsKey(dataFieldName)) {
                            String dataJson = "";
                            try {
                                JSONObject djo = jo.getJSONObject(dataFieldName);
                                dataJson = djo.toJSONString();
                            } catch (Exception e1) {
                            }
                            if (StringUtils.isEmpty(dataJson)) {
                                try {
                                    JSONArray dja = jo.getJSONArray(dataFieldName);
                                    dataJson = dja.toJSONString();
                                } catch (Exception e1) {
                                }
                            }
                            if (StringUtils.isEmpty(dataJson)) {
                                try {
                                    dataJson = jo.getString(dataFieldName);
                                } catch (Exception e1) {
                                }
                            }
                            // If all three attempts give an empty string, the whole response
                            // object is serialized and used as the payload, so keyName and
                            // responseClass are then applied to the full envelope.
                            if (StringUtils.isEmpty(dataJson)) {
                                dataJson = jo.toJSONString();
                            }
                            // keyName is kept here, so when it was not found at the top level,
                            // parseResponseData looks for it inside the data payload.
                            parseResponseData(dataJson, responseClass, keyName, callBack);
                        } else {
                            LogUtil.d(TAG, "there is no 'data'");
                            // A successful response without a data field still reports success,
                            // with a null result.
                            callBack.onSuccess(null);
                        }
                    } else {
                        // The message field's value, possibly null, becomes the failure
                        // description.
                        if (jo.containsKey(msgFieldName)) {
                            String errorMsg = jo.getString(msgFieldName);
                            callBack.onFailure(errorMsg);
                        } else {
                            LogUtil.d(TAG, "there is no 'message'");
                            callBack.onFailure(null);
                        }
                    }
                }
            } else {
                // Used when the envelope fields are not configured. The body must map onto
                // BaseNetBean, and a parse error or null result reports onFailure("data is
                // error").
                BaseNetBean responseBase = null;
                try {
                    responseBase = JsonUtil.parseObject(json, BaseNetBean.class);
                } catch (Exception e) {
                    LogUtil.d(TAG, e.getMessage());
                }

                if (responseBase == null) {
                    LogUtil.d(TAG, "data is error");
                    callBack.onFailure("data is error");
                } else {
                    String isSuccess = responseBase.getIsSuccess();
                    // Success here means getIsSuccess() returns exactly the string "0". Any other
                    // value, including null, reports the bean's message as the failure.
                    if ("0".equals(isSuccess)) {
                        // The data object is re-serialized to JSON so parseResponseData can
                        // deserialize it into responseClass.
                        String dataJson = JsonUtil.toJSONString(responseBase.getData());
                        parseResponseData(dataJson, responseClass, keyName, callBack);
                    } else {
                        String errorMsg = responseBase.getMessage();
                        LogUtil.d(TAG, "request failure:" + errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                }
            }
        } else {
            // A null body is only logged, and no callback method is called for this response.
            LogUtil.d(TAG, "server is error");
        }
    }

    /**
     * 描述：解析请求结果。
     *
     * @param dataJson      返回数据
     * @param responseClass 需要反序列化为的对象
     * @param keyName       需要从返回数据中获取的字段
     * @param callBack      回调函数
     */
    private static <T> void parseResponseData(String dataJson, Class<T> responseClass, String keyName,
                                              final INetCallBack callBack) {
        // An empty payload reports success with a null result.
        if (StringUtils.isEmpty(dataJson)) {
            callBack.onSuccess(null);
        } else {
            Object data = null;
            // Without keyName the whole payload is the result. It is the raw string when
            // responseClass is null; otherwise it is a responseClass object, or the
            // JsonUtil.parseArray result if object parsing throws, or the raw string if both
            // throw.
            if (StringUtils.isEmpty(keyName)) {
                if (responseClass == null) {
                    data = dataJson;
                } else {
                    try {
                        data = JsonUtil.parseObject(dataJson, responseClass);
                    } catch (Exception e1) {
                        LogUtil.d(TAG, e1.getMessage());
                        try {
                            data = JsonUtil.parseArray(dataJson, responseClass);
                        } catch (Exception e2) {
                            data = dataJson;
                            LogUtil.d(TAG, e2.getMessage());
                        }
                    }
                    // A parse that returns null without throwing reports success with a null
                    // result and returns before the final onSuccess call.
                    if(data == null){
                        LogUtil.d(TAG, "data is null");
                        callBack.onSuccess(null);
                        return;
                    }
                }
            } else {
                // With keyName, the payload is read as an object and the named field is converted
                // to responseClass. If that throws, the payload is read as an array and the first
                // element holding the field is used. A missing field leaves data null, so
                // onSuccess receives null.
                try {
                    JSONObject jo = JsonUtil.parseObject(dataJson);
                    if (jo.containsKey(keyName)) {
                        data = jo.getObject(keyName, responseClass);
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, e.getMessage());
                    try {
                        JSONArray ja = JsonUtil.parseArray(dataJson);
                        for (int i = 0; i < ja.size(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            if (jo.containsKey(keyName)) {
                                data = jo.getObject(keyName, responseClass);
                                break;
                            }
                        }
                    } catch (Exception e2) {
                        // When neither an object nor an array parse succeeds, the raw payload
                        // string is delivered, so callers may receive a String whatever
                        // responseClass is.
                        data = dataJson;
                        LogUtil.d(TAG, e2.getMessage());
                    }
                }
            }
            // Every branch that reaches this call reports success, even when data is null or a raw
            // string.
            callBack.onSuccess(data);
        }
    }

    /**
     * 描述：下载文件
     *
     * @param url
     * @param path
     * @param callBack
     */
    public static void downloadFile(String url, String path, final HttpCallBack callBack) {
        // Downloads url to the file at path, and the resulting File is passed to
        // HttpCallBack.onSuccess as its Object argument.
        FinalHttp fh = new FinalHttp();
        fh.download(url, path, new AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                callBack.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(File data) {
                super.onSuccess(data);
                callBack.onSuccess(data);
            }
        });
    }

    /**
     * 显示网络图
     *
     * @param context
     * @param v
     * @param url
     */
    public static void showHttpPic(Context context, View v, String url) {
        // A FinalBitmap is created on each call, and any exception from display is swallowed, so a
        // bad url or view shows nothing and raises nothing.
        FinalBitmap fb = FinalBitmap.create(context);
        try {
            fb.display(v, url);
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the whole resource at url into memory in 2 KB chunks and decodes it in one step;
     * URL.openStream accepts any scheme java.net.URL supports, such as file: or http:. Returns
     * null on IOException, and BitmapFactory itself returns null for bytes it cannot decode.
     */
    public static Bitmap getLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 2 * 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 2 * 1024);
            byte[] buffer = new byte[2 * 1024];
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
            }
            // The flush pushes bytes still held in the buffered stream into dataStream before its
            // contents are copied out.
            out.flush();
            final byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, since the success path returns inside the try.
        return null;
    }

    /**
     * Opens an HttpURLConnection and decodes the response stream directly. On
     * MalformedURLException or IOException the stack trace is printed and whatever bitmap was
     * decoded before the exception is returned, null if none.
     */
    public static final Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
