/*
 * Wraps Handler.obtainMessage and sendToTarget so callers can post a message without checking the
 * handler first. When the handler is null, every overload silently does nothing.
 */
package com.bm.lib.common.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MessageUtil {
    private static final int MESSAGE_TOAST = 1;
    private static final int MESSAGE_TOAST_ID = MESSAGE_TOAST + 1;

    /**
     * 发送消息
     *
     * @param what    消息类型
     */
    public static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            // When arg1 and arg2 are not supplied, they are set to -1 here and in the overloads
            // below, not left at 0.
            handler.obtainMessage(what, -1, -1).sendToTarget();
        }
    }

    public static void sendMessage(Handler handler, int what, String key, String[] obj) {
        // The string array travels in the message Bundle under the given key, not in obj. A null
        // key, a null array or an empty array drops the message entirely, so the receiver never
        // gets an empty payload.
        if (handler != null && key != null && obj != null && obj.length != 0) {
            Message msg = handler.obtainMessage(what);
            Bundle data = new Bundle();
            data.putStringArray(key, obj);
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    /**
     * 发送消息
     *
     * @param what    消息类型
     * @param obj     消息携带的数据
     */
    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, -1, -1, obj).sendToTarget();
        }
    }

    /**
     * 发送消息
     *
     * @param what    消息类型
     * @param arg1    消息携带的数据
     */
    public static void sendMessage(Handler handler, int what, int arg1, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, arg1, -1, obj).sendToTarget();
        }
    }

    /**
     * 发送消息
     *
     * @param what    消息类型
     * @param arg1    arg1消息携带的数据
     * @param arg2    arg2消息携带的数据
     */
    public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }
}
