/*
 * Static facade over the afinal FinalDb library for saving, updating, deleting and querying
 * entities. It keeps one shared context and database name. initDB sets them, and every
 * getDBInstance call overwrites them with its arguments, so later context-less calls reuse
 * whatever was passed last. Each operation comes in two forms: one takes an explicit context, and
 * the other falls back to the stored context. When no context has been stored yet, the fallback
 * form logs and does nothing, or returns null.
 */
package com.bm.lib.common.util.db;

import android.content.Context;

import com.bm.lib.common.util.LogUtil;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class DBOperation {
    public static final int DB_VERSION = 1;
    private static final String LOG_TAG = "DBOperation";
    /**
     * Stays null until initDB or any getDBInstance overload runs. The context-less operations test
     * it before touching the database.
     */
    private static Context context;
    /**
     * Default name used by overloads that take no name. It is replaced by the name passed to
     * initDB or to the five-argument getDBInstance.
     */
    private static String dbName = "bm.db";

    public static final void initDB(Context context) {
        DBOperation.context = context;
    }

    public static final void initDB(Context context, String dbName) {
        DBOperation.context = context;
        DBOperation.dbName = dbName;
    }

    public static final FinalDb getDBInstance() {
        // Returns null instead of a database when nothing has been initialised, so callers must
        // check the result.
        if (context != null) {
            return getDBInstance(context, dbName, DB_VERSION, false, null);
        } else {
            return null;
        }
    }

    public static final FinalDb getDBInstance(Context context) {
        return getDBInstance(context, dbName, DB_VERSION, false, null);
    }

    public static final FinalDb getDBInstance(Context context, String dbName) {
        return getDBInstance(context, dbName, DB_VERSION, false, null);
    }

    /**
     * Uses the stored database name with a caller-chosen version. For example, getDBInstance(ctx,
     * 2) opens the current default name at version 2 instead of DB_VERSION 1.
     */
    public static final FinalDb getDBInstance(Context context, int dbVersion) {
        return getDBInstance(context, dbName, dbVersion, false, null);
    }

    public static final FinalDb getDBInstance(Context context, String dbName, int dbVersion) {
        return getDBInstance(context, dbName, dbVersion, false, null);
    }

    /**
     * All overloads funnel here, with isDebug false and a null update listener unless the caller
     * supplies them.
     */
    public static final FinalDb getDBInstance(Context context, String dbName, int dbVersion, boolean isDebug, FinalDb.DbUpdateListener listener) {
        // 记录当前的context和数据库名，供无context参数的方法使用
        DBOperation.context = context;
        // Because the stored name is replaced too, calling getDBInstance(ctx, "other.db") once
        // makes later context-less save, delete and find calls use other.db.
        DBOperation.dbName = dbName;
        return FinalDb.create(context, dbName, isDebug, dbVersion, listener);
    }

    /**
     * 删除
     */
    public static final void delete(Context context, Object entity) {
        // Failures from FinalDb reach the caller here. The context forms of deleteAll and
        // deleteByWhere behave differently and swallow them.
        getDBInstance(context).delete(entity);
    }

    /**
     * 删除
     */
    public static final void delete(Object entity) {
        if (context != null) {
            getDBInstance(context).delete(entity);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * 删除
     */
    public static final <T> void deleteById(Context context, Class<T> clazz, Object id) {
        getDBInstance(context).deleteById(clazz, id);
    }

    /**
     * 删除
     */
    public static final <T> void deleteById(Class<T> clazz, Object id) {
        if (context != null) {
            getDBInstance(context).deleteById(clazz, id);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * 删除所有
     */
    public static final <T> void deleteAll(Context context, Class<T> clazz) {
        // Any exception, including a failure to open the database, is caught and ignored, so the
        // caller cannot tell whether rows were removed.
        try {
            getDBInstance(context).deleteAll(clazz);
        } catch (Exception ex) {
        }
    }

    /**
     * 删除所有
     */
    public static final <T> void deleteAll(Class<T> clazz) {
        if (context != null) {
            // Unlike the context overload, this form does not catch exceptions.
            getDBInstance(context).deleteAll(clazz);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * 删除指定
     */
    public static final <T> void deleteByWhere(Context context, Class<T> clazz, String strWhere) {
        try {
            getDBInstance(context).deleteByWhere(clazz, strWhere);
        } catch (Exception ex) {
        }
    }

    /**
     * 删除指定
     */
    public static final <T> void deleteByWhere(Class<T> clazz, String strWhere) {
        if (context != null) {
            getDBInstance(context).deleteByWhere(clazz, strWhere);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * 保存
     */
    public static final void save(Context context, Object entity) {
        getDBInstance(context).save(entity);
    }

    /**
     * 保存
     */
    public static final void save(Object entity) {
        if (context != null) {
            getDBInstance(context).save(entity);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * 更新
     */
    public static final void update(Context context, Object entity) {
        getDBInstance(context).update(entity);
    }

    /**
     * 更新
     */
    public static final void update(Object entity) {
        if (context != null) {
            getDBInstance(context).update(entity);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * 查询全部
     */
    public static final <T> List<T> findAll(Context context, Class<T> clazz) {
        return getDBInstance(context).findAll(clazz);
    }

    /**
     * 查询全部
     */
    public static final <T> List<T> findAll(Class<T> clazz) {
        if (context != null) {
            return getDBInstance(context).findAll(clazz);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
            // Returns null rather than a list when no context was stored, so callers must
            // null-check the result.
            return null;
        }
    }

    /**
     * 查询指定
     */
    public static final <T> List<T> findAllByWhere(Context context, Class<T> clazz, String strWhere) {
        return getDBInstance(context).findAllByWhere(clazz, strWhere);
    }

    /**
     * 查询指定
     */
    public static final <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        if (context != null) {
            return getDBInstance(context).findAllByWhere(clazz, strWhere);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
            return null;
        }
    }
}
