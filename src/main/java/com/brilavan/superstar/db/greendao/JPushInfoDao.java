/*
 * Maps JPushInfo objects to and from the JPUSH_INFO table for greenDAO. The static methods create
 * and drop the table, bindValues fills an insert or update statement, readKey and both readEntity
 * methods rebuild data from a cursor row, and updateKeyAfterInsert stores the new row id back in
 * the object. Column positions 0, 1, 2 are shared by Properties, the CREATE TABLE text, the bind
 * indexes 1 to 3 and the cursor offsets, so a new column must take the same place in all four.
 */
package com.brilavan.superstar.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "JPUSH_INFO".
 */
public class JPushInfoDao extends AbstractDao<JPushInfo, Long> {

    public static final String TABLENAME = "JPUSH_INFO";

    /**
     * Properties of entity JPushInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie this property to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoType = new Property(1, int.class, "infoType", false, "INFO_TYPE");
        public final static Property InfoStatus = new Property(2, int.class, "infoStatus", false, "INFO_STATUS");
    }

    public JPushInfoDao(DaoConfig config) {
        super(config);
    }

    public JPushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept without an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INFO_TYPE\" INTEGER NOT NULL ," + // 1: infoType
                "\"INFO_STATUS\" INTEGER NOT NULL );"); // 2: infoStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JPUSH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JPushInfo entity) {
        // Clearing first keeps a reused statement from carrying values of the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so NULL is inserted and SQLite assigns the next
        // AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInfoType());
        stmt.bindLong(3, entity.getInfoStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row; with offset 3 the id comes from
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JPushInfo readEntity(Cursor cursor, int offset) {
        // The two int columns are NOT NULL, so they are read without an isNull check.
        JPushInfo entity = new JPushInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // infoType
                cursor.getInt(offset + 2) // infoStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JPushInfo entity, int offset) {
        // Overwrites an existing object in place instead of making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoType(cursor.getInt(offset + 1));
        entity.setInfoStatus(cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(JPushInfo entity, long rowId) {
        // Called after insert so the object carries the id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JPushInfo entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
