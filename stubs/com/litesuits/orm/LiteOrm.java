/*
 * Maps entity classes to SQLite tables by reflection over field names alone and ignores
 * annotations, unlike LiteOrm, which reads @Table and @PrimaryKey. The cascade instance here
 * follows no relations, so fields that hold other entities or lists are not stored or loaded.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for LiteOrm (com.litesuits.orm), the object store over SQLite, which no registry
 * serves: a small working replacement over android.database.sqlite.
 *
 * An entity class is one table, made on first use, named after the class ("." and "$" as "_"),
 * with a column per field that is not static or transient, of the class and its superclasses:
 * whole numbers and booleans as INTEGER, float/double as REAL, String/char as TEXT, byte[] as BLOB
 * (fields of other types are not stored). A field named "sId" of a whole-number type is the
 * primary key, given by SQLite on the first save and written back into the object. An entity
 * without one is matched to its row by the object that was saved or read (kept weakly, by
 * equals/hashCode, so such a class should not override them).
 * Values always go in as parameters. Entities need a constructor without arguments.
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";
    private static final String KEY = "sId";

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();
    private final Map<Object, Long> rowIds = Collections.synchronizedMap(new WeakHashMap<Object, Long>());
    private volatile boolean debugged;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or creates) the database file of that name in the app's database folder. */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Logs each statement when on. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public void close() {
        db.close();
    }

    /** Inserts the entity, or replaces its row when it already has one; returns the row id. */
    public <T> long save(T entity) {
        String table = ensureTable(entity.getClass());
        Long id = rowId(entity);
        ContentValues values = toValues(entity, id);
        log("save " + table + " " + values);
        long newId = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (newId != -1) {
            remember(entity, newId);
        }
        return newId;
    }

    /** Updates the entity's row under the conflict rule; returns the rows changed (0 if it has none). */
    public <T> int update(T entity, ConflictAlgorithm conflict) {
        String table = ensureTable(entity.getClass());
        Long id = rowId(entity);
        if (id == null) {
            return 0;
        }
        ContentValues values = toValues(entity, null);
        log("update " + table + " rowid " + id + " " + values);
        return db.updateWithOnConflict(table, values, "rowid = ?", new String[]{String.valueOf(id)},
                conflict.getSqliteCode());
    }

    /** Deletes the entity's row; returns the rows deleted. */
    public <T> int delete(T entity) {
        String table = ensureTable(entity.getClass());
        Long id = rowId(entity);
        if (id == null) {
            return 0;
        }
        rowIds.remove(entity);
        log("delete " + table + " rowid " + id);
        return db.delete(table, "rowid = ?", new String[]{String.valueOf(id)});
    }

    public <T> int deleteAll(Class<T> type) {
        String table = ensureTable(type);
        log("delete all " + table);
        return db.delete(table, null, null);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        String table = ensureTable(type);
        List<Field> fields = columns(type);
        String[] selected = new String[fields.size() + 1];
        selected[0] = "rowid";
        for (int i = 0; i < fields.size(); i++) {
            selected[i + 1] = quote(fields.get(i).getName());
        }
        String[] args = null;
        Object[] given = builder.getWhereArgs();
        if (given != null) {
            args = new String[given.length];
            for (int i = 0; i < given.length; i++) {
                Object value = given[i];
                args[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
            }
        }
        log("query " + table + " where " + builder.getWhere() + " order " + builder.getOrderBy()
                + " limit " + builder.getLimit());
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = db.query(table, selected, builder.getWhere(), args, null, null,
                builder.getOrderBy(), builder.getLimit());
        try {
            while (cursor.moveToNext()) {
                T entity = newEntity(type);
                for (int i = 0; i < fields.size(); i++) {
                    readColumn(cursor, i + 1, fields.get(i), entity);
                }
                remember(entity, cursor.getLong(0));
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private String ensureTable(Class<?> type) {
        String table = type.getName().replace('.', '_').replace('$', '_');
        synchronized (tables) {
            if (!tables.contains(type)) {
                List<Field> fields = columns(type);
                if (fields.isEmpty()) {
                    throw new IllegalArgumentException(type.getName() + " has no field to store");
                }
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
                for (int i = 0; i < fields.size(); i++) {
                    Field field = fields.get(i);
                    sql.append(i == 0 ? "" : ", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                    if (isKey(field)) {
                        sql.append(" PRIMARY KEY AUTOINCREMENT");
                    }
                }
                String statement = sql.append(')').toString();
                log(statement);
                db.execSQL(statement);
                tables.add(type);
            }
        }
        return quote(table);
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return t == byte[].class ? "BLOB" : null;
    }

    private static boolean isKey(Field field) {
        return KEY.equals(field.getName()) && "INTEGER".equals(sqlType(field.getType()))
                && field.getType() != boolean.class && field.getType() != Boolean.class;
    }

    private static Field keyField(Class<?> type) {
        for (Field field : columns(type)) {
            if (isKey(field)) {
                return field;
            }
        }
        return null;
    }

    /** The entity's row id: its sId when set, else the row it was saved to or read from. */
    private Long rowId(Object entity) {
        Field key = keyField(entity.getClass());
        if (key == null) {
            return rowIds.get(entity);
        }
        try {
            Object value = key.get(entity);
            long id = value == null ? 0 : ((Number) value).longValue();
            return id > 0 ? id : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void remember(Object entity, long id) {
        Field key = keyField(entity.getClass());
        if (key == null) {
            rowIds.put(entity, id);
            return;
        }
        try {
            Class<?> t = key.getType();
            if (t == int.class || t == Integer.class) {
                key.set(entity, (int) id);
            } else if (t == short.class || t == Short.class) {
                key.set(entity, (short) id);
            } else if (t == byte.class || t == Byte.class) {
                key.set(entity, (byte) id);
            } else {
                key.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entity's columns; with an id, the row is given it (rowid), else SQLite picks one. */
    private static ContentValues toValues(Object entity, Long id) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                String name = quote(field.getName());
                if (isKey(field)) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id != null) {
            values.put("rowid", id);
        }
        return values;
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object entity) {
        Class<?> t = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                if (!s.isEmpty()) {
                    field.set(entity, s.charAt(0));
                }
            } else if (t == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newEntity(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private void log(String message) {
        if (debugged) {
            Log.d(TAG, message);
        }
    }
}
