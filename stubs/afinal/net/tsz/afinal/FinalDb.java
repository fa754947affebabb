/*
 * Stand-in for afinal's net.tsz.afinal.FinalDb (afinal is not served by any registry here):
 * an SQLite table for each stored class, a column for each plain field, the int field "id" as the
 * primary key assigned on save, and SQL where clauses for the ...ByWhere calls.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
    private static final Map<String, FinalDb> instances = new HashMap<>();
    private final SQLiteDatabase db;
    private final Set<Class<?>> checkedTables = new HashSet<>();

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
        db = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no listener, an upgrade changes nothing in this stub, whereas afinal then
                // drops all its tables.
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    /**
     * isDebug is ignored here, so no SQL is logged, unlike afinal in debug mode.
     */
    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
                                              DbUpdateListener listener) {
        String key = context.getDatabasePath(dbName).getAbsolutePath();
        FinalDb finalDb = instances.get(key);
        if (finalDb == null || !finalDb.db.isOpen()) {
            finalDb = new FinalDb(context.getApplicationContext(), dbName, dbVersion, listener);
            instances.put(key, finalDb);
        }
        return finalDb;
    }

    public void save(Object entity) {
        Field id = idField(entity.getClass());
        ContentValues values = values(entity);
        if (id != null && getInt(id, entity) == 0) {
            values.remove("id");
        }
        // This save writes the new row id back into the entity; afinal's save leaves the id alone
        // and only saveBindId sets it.
        long rowId = db.insert(table(entity.getClass()), null, values);
        if (id != null) {
            set(id, entity, (int) rowId);
        }
    }

    public void update(Object entity) {
        db.update(table(entity.getClass()), values(entity), "id=" + getInt(idField(entity.getClass()), entity), null);
    }

    public void delete(Object entity) {
        deleteById(entity.getClass(), getInt(idField(entity.getClass()), entity));
    }

    public void deleteById(Class<?> clazz, Object id) {
        db.delete(table(clazz), "id=?", new String[]{String.valueOf(id)});
    }

    public void deleteAll(Class<?> clazz) {
        deleteByWhere(clazz, null);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.delete(table(clazz), strWhere, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(table(clazz), null, strWhere, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field f : fields(clazz)) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = f.getType();
                    Object value;
                    if (type == String.class) {
                        value = cursor.getString(index);
                    } else if (type == long.class || type == Long.class) {
                        value = cursor.getLong(index);
                    } else if (type == boolean.class || type == Boolean.class) {
                        value = cursor.getInt(index) != 0;
                    } else if (type == float.class || type == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (type == double.class || type == Double.class) {
                        value = cursor.getDouble(index);
                    } else {
                        value = cursor.getInt(index);
                    }
                    set(f, entity, value);
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** the table of a class, created on first use */
    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_');
        if (checkedTables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(clazz)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " NUMERIC");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            Object value = get(f, entity);
            if (value == null) {
                values.putNull(f.getName());
            } else if (value instanceof Boolean) {
                values.put(f.getName(), (Boolean) value ? 1 : 0);
            } else {
                values.put(f.getName(), value.toString());
            }
        }
        return values;
    }

    /** the plain (number, boolean, String) instance fields of a class and its superclasses */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Class<?> type = f.getType();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                        || type == Boolean.class)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals("id")) {
                return f;
            }
        }
        return null;
    }

    private static int getInt(Field f, Object entity) {
        return f == null ? 0 : ((Number) get(f, entity)).intValue();
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
