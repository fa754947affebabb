/*
 * Treats a table as holding a single settings record. getResult returns the first row from
 * DBOperation.findAll, returns null if that list is null, and otherwise creates, saves and returns
 * a new instance when the table is empty.
 */
package com.bm.lib.common.util.db.dao;

import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.db.DBOperation;

import java.util.List;

/**
 * 设置类数据（单条记录）的读取，首次读取时保存一条记录
 */
public class DBResultDao {
    private static final String LOG_TAG = "DBResultDao";

    public static <T> T getResult(Class<T> clazz) {
        List<T> list = DBOperation.findAll(clazz);
        if (list == null) {
            return null;
        }
        if (list.size() > 0) {
            return list.get(0);
        }
        try {
            // newInstance needs an accessible no-argument constructor; any exception here or from
            // save is logged and null is returned.
            T result = clazz.newInstance();
            DBOperation.save(result);
            return result;
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e.getMessage());
            return null;
        }
    }
}
