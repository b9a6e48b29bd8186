// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): maps annotated entity classes onto SQLite tables with android.database.sqlite, parameterised SQL.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm implements DataBase {

    private static final String TAG = "LiteOrm";
    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<Class<?>, EntityTable>();

    private final DataBaseConfig config;
    private SQLiteHelper helper;
    private boolean debugged;
    private final Set<String> checkedTables = new HashSet<String>();

    protected LiteOrm(DataBaseConfig config) {
        this.config = config;
        this.debugged = config.debugged;
    }

    /** a handle on the database the config names */
    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** log the SQL that runs */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** closes and removes the database file */
    public synchronized boolean deleteDatabase() {
        close();
        return config.context.deleteDatabase(config.dbName);
    }

    @Override
    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        checkedTables.clear();
    }

    private SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteHelper(config.context, config.dbName, null, config.dbVersion, config.onUpdateListener);
        }
        return helper.getWritableDatabase();
    }

    // ---------------------------------------------------------------- save / update / delete

    /** One row's save, update or delete on a table made sure of. */
    private interface RowOp {
        long apply(SQLiteDatabase db, EntityTable table, Object entity);
    }

    private long forOne(Object entity, RowOp op) {
        SQLiteDatabase db = db();
        EntityTable table = table(entity.getClass());
        ensureTable(db, table);
        return op.apply(db, table, entity);
    }

    /** Runs op on every non-null entity in one transaction; the sum of its answers. */
    private int forEach(Collection<?> collection, RowOp op) {
        if (collection == null || collection.isEmpty()) return 0;
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                if (entity == null) continue;
                EntityTable table = table(entity.getClass());
                ensureTable(db, table);
                count += op.apply(db, table, entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public synchronized long save(Object entity) {
        if (entity == null) return -1;
        return forOne(entity, this::saveOne);
    }

    @Override
    public synchronized <T> int save(Collection<T> collection) {
        // each row saved counts once
        return forEach(collection, (db, table, entity) -> saveOne(db, table, entity) != -1 ? 1 : 0);
    }

    private long saveOne(SQLiteDatabase db, EntityTable table, Object entity) {
        try {
            ContentValues values = toValues(table, entity, true);
            if (debugged) Log.d(TAG, "REPLACE INTO " + table.name + " " + values);
            long rowId = db.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId != -1 && table.key != null && table.autoKey && !values.containsKey(table.key.column)) {
                setNumber(table.key.field, entity, rowId);
            }
            return rowId;
        } catch (Exception e) {
            Log.e(TAG, "save failed for " + table.name, e);
            return -1;
        }
    }

    @Override
    public synchronized int update(Object entity) {
        if (entity == null) return 0;
        return (int) forOne(entity, this::updateOne);
    }

    @Override
    public synchronized <T> int update(Collection<T> collection) {
        return forEach(collection, this::updateOne);
    }

    private int updateOne(SQLiteDatabase db, EntityTable table, Object entity) {
        if (table.key == null) return 0;
        try {
            ContentValues values = toValues(table, entity, false);
            String id = keyValue(table, entity);
            if (debugged) Log.d(TAG, "UPDATE " + table.name + " SET " + values + " WHERE " + table.key.column + "=" + id);
            return db.update(table.name, values, table.key.column + "=?", new String[]{id});
        } catch (Exception e) {
            Log.e(TAG, "update failed for " + table.name, e);
            return 0;
        }
    }

    @Override
    public synchronized int delete(Object entity) {
        if (entity == null) return 0;
        return (int) forOne(entity, this::deleteOne);
    }

    @Override
    public synchronized <T> int delete(Collection<T> collection) {
        return forEach(collection, this::deleteOne);
    }

    private int deleteOne(SQLiteDatabase db, EntityTable table, Object entity) {
        if (table.key == null) return 0;
        try {
            String id = keyValue(table, entity);
            if (debugged) Log.d(TAG, "DELETE FROM " + table.name + " WHERE " + table.key.column + "=" + id);
            return db.delete(table.name, table.key.column + "=?", new String[]{id});
        } catch (Exception e) {
            Log.e(TAG, "delete failed for " + table.name, e);
            return 0;
        }
    }

    @Override
    public synchronized <T> int delete(Class<T> claxx) {
        return deleteAllRows(claxx);
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        return deleteAllRows(claxx);
    }

    private int deleteAllRows(Class<?> claxx) {
        SQLiteDatabase db = db();
        EntityTable table = table(claxx);
        ensureTable(db, table);
        if (debugged) Log.d(TAG, "DELETE FROM " + table.name);
        return db.delete(table.name, "1", null);
    }

    // ---------------------------------------------------------------- queries

    @Override
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return select(claxx, null, null);
    }

    @Override
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        // Only the builder's where clause and its arguments are used, so results come back
        // unordered and unlimited; LiteOrm itself also applies the builder's columns, ordering,
        // grouping and limit.
        return select(qb.getQueryClass(), qb.getWhere(), qb.getWhereArgs());
    }

    @Override
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        return queryById(String.valueOf(id), claxx);
    }

    @Override
    public synchronized <T> T queryById(String id, Class<T> claxx) {
        EntityTable table = table(claxx);
        if (table.key == null || id == null) return null;
        ArrayList<T> list = select(claxx, table.key.column + "=?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public synchronized <T> long queryCount(Class<T> claxx) {
        return count(claxx, null, null);
    }

    @Override
    public synchronized long queryCount(QueryBuilder qb) {
        return count(qb.getQueryClass(), qb.getWhere(), qb.getWhereArgs());
    }

    private long count(Class<?> claxx, String where, String[] args) {
        SQLiteDatabase db = db();
        EntityTable table = table(claxx);
        ensureTable(db, table);
        String sql = "SELECT COUNT(*) FROM " + table.name + (where == null || where.length() == 0 ? "" : " WHERE " + where);
        if (debugged) Log.d(TAG, sql);
        Cursor cursor = db.rawQuery(sql, where == null || where.length() == 0 ? null : args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private <T> ArrayList<T> select(Class<T> claxx, String where, String[] args) {
        ArrayList<T> result = new ArrayList<T>();
        SQLiteDatabase db = db();
        EntityTable table = table(claxx);
        ensureTable(db, table);
        boolean hasWhere = where != null && where.length() > 0;
        if (debugged) Log.d(TAG, "SELECT * FROM " + table.name + (hasWhere ? " WHERE " + where : ""));
        Cursor cursor = db.query(table.name, null, hasWhere ? where : null, hasWhere ? args : null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(claxx);
                for (Property p : table.columns) {
                    int index = cursor.getColumnIndex(p.column);
                    if (index >= 0) readValue(cursor, index, p.field, entity);
                }
                result.add(entity);
            }
        } catch (Exception e) {
            Log.e(TAG, "query failed for " + table.name, e);
        } finally {
            cursor.close();
        }
        return result;
    }

    // ---------------------------------------------------------------- mapping

    private static final class Property {
        Field field;
        String column;
        boolean notNull;
    }

    private static final class EntityTable {
        String name;
        Property key;
        boolean autoKey;
        final List<Property> columns = new ArrayList<Property>();
    }

    private static synchronized EntityTable table(Class<?> claxx) {
        EntityTable table = TABLES.get(claxx);
        if (table != null) return table;
        table = new EntityTable();
        Table tableAnn = claxx.getAnnotation(Table.class);
        table.name = tableAnn != null ? tableAnn.value() : claxx.getName().replace('.', '_');
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic()) continue;
                if (sqlType(f.getType()) == null) continue;
                Property p = new Property();
                p.field = f;
                f.setAccessible(true);
                Column colAnn = f.getAnnotation(Column.class);
                p.column = colAnn != null ? colAnn.value() : f.getName();
                if (!seen.add(p.column)) continue;
                p.notNull = f.getAnnotation(NotNull.class) != null;
                PrimaryKey keyAnn = f.getAnnotation(PrimaryKey.class);
                if (keyAnn != null) {
                    table.key = p;
                    table.autoKey = keyAnn.value() == AssignType.AUTO_INCREMENT;
                }
                table.columns.add(p);
            }
        }
        // A class with neither a key annotation nor an id or _id field still gets a table here,
        // and updating or deleting one entity then changes no row; LiteOrm itself throws a
        // RuntimeException for an entity class without a primary key.
        if (table.key == null) {
            // without an annotated key, a field named id or _id is the auto-increment key
            for (Property p : table.columns) {
                if (p.field.getName().equals("id") || p.field.getName().equals("_id")) {
                    table.key = p;
                    table.autoKey = true;
                    break;
                }
            }
        }
        TABLES.put(claxx, table);
        return table;
    }

    private void ensureTable(SQLiteDatabase db, EntityTable table) {
        if (checkedTables.contains(table.name)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
        boolean first = true;
        for (Property p : table.columns) {
            if (!first) sql.append(", ");
            first = false;
            sql.append(columnDef(table, p));
        }
        sql.append(")");
        if (debugged) Log.d(TAG, sql.toString());
        db.execSQL(sql.toString());
        // add columns that fields gained after the table was made
        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.name + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) existing.add(cursor.getString(nameIndex));
        } finally {
            cursor.close();
        }
        for (Property p : table.columns) {
            if (!existing.contains(p.column)) {
                db.execSQL("ALTER TABLE " + table.name + " ADD COLUMN " + p.column + " " + sqlType(p.field.getType()));
            }
        }
        checkedTables.add(table.name);
    }

    private static String columnDef(EntityTable table, Property p) {
        String type = sqlType(p.field.getType());
        StringBuilder def = new StringBuilder(p.column).append(' ').append(type);
        if (p == table.key) {
            def.append(" PRIMARY KEY");
            if (table.autoKey && "INTEGER".equals(type)) def.append(" AUTOINCREMENT");
        }
        if (p.notNull) def.append(" NOT NULL");
        return def.toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || Date.class.isAssignableFrom(t)) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) return "TEXT";
        if (t == byte[].class || Serializable.class.isAssignableFrom(t)) return "BLOB";
        return null;
    }

    private ContentValues toValues(EntityTable table, Object entity, boolean withKey) throws Exception {
        ContentValues values = new ContentValues();
        for (Property p : table.columns) {
            if (p == table.key) {
                if (!withKey) continue;
                if (table.autoKey) {
                    Object v = p.field.get(entity);
                    if (v == null || (v instanceof Number && ((Number) v).longValue() == 0)) continue;
                }
            }
            putValue(values, p.column, p.field.get(entity));
        }
        return values;
    }

    private static String keyValue(EntityTable table, Object entity) throws Exception {
        Object v = table.key.field.get(entity);
        return v == null ? null : String.valueOf(v);
    }

    private static void putValue(ContentValues values, String column, Object v) throws Exception {
        if (v == null) values.putNull(column);
        else if (v instanceof Integer) values.put(column, (Integer) v);
        else if (v instanceof Long) values.put(column, (Long) v);
        else if (v instanceof Short) values.put(column, (Short) v);
        else if (v instanceof Byte) values.put(column, (Byte) v);
        else if (v instanceof Boolean) values.put(column, ((Boolean) v) ? 1 : 0);
        else if (v instanceof Float) values.put(column, (Float) v);
        else if (v instanceof Double) values.put(column, (Double) v);
        else if (v instanceof String) values.put(column, (String) v);
        else if (v instanceof Character) values.put(column, String.valueOf(v));
        else if (v instanceof Enum) values.put(column, ((Enum<?>) v).name());
        else if (v instanceof Date) values.put(column, ((Date) v).getTime());
        else if (v instanceof byte[]) values.put(column, (byte[]) v);
        else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(v);
            oos.close();
            values.put(column, bos.toByteArray());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void readValue(Cursor cursor, int index, Field f, Object entity) throws Exception {
        Class<?> t = f.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) f.set(entity, null);
            return;
        }
        if (t == int.class || t == Integer.class) f.set(entity, cursor.getInt(index));
        else if (t == long.class || t == Long.class) f.set(entity, cursor.getLong(index));
        else if (t == short.class || t == Short.class) f.set(entity, cursor.getShort(index));
        else if (t == byte.class || t == Byte.class) f.set(entity, (byte) cursor.getInt(index));
        else if (t == boolean.class || t == Boolean.class) f.set(entity, cursor.getInt(index) != 0);
        else if (t == float.class || t == Float.class) f.set(entity, cursor.getFloat(index));
        else if (t == double.class || t == Double.class) f.set(entity, cursor.getDouble(index));
        else if (t == String.class) f.set(entity, cursor.getString(index));
        else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            if (s != null && s.length() > 0) f.set(entity, s.charAt(0));
        } else if (t.isEnum()) f.set(entity, Enum.valueOf((Class<Enum>) t, cursor.getString(index)));
        else if (Date.class.isAssignableFrom(t)) f.set(entity, new Date(cursor.getLong(index)));
        else if (t == byte[].class) f.set(entity, cursor.getBlob(index));
        else {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)));
            try {
                f.set(entity, ois.readObject());
            } finally {
                ois.close();
            }
        }
    }

    private static void setNumber(Field f, Object entity, long value) throws Exception {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) f.set(entity, (int) value);
        else if (t == long.class || t == Long.class) f.set(entity, value);
        else if (t == String.class) f.set(entity, String.valueOf(value));
    }

    private static <T> T newInstance(Class<T> claxx) throws Exception {
        Constructor<T> constructor = claxx.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
