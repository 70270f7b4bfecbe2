package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for LiteOrm's conflict rule (see com.litesuits.orm.LiteOrm): SQLite's own. */
public enum ConflictAlgorithm {
    /** A row that conflicts is replaced. */
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int sqliteCode;

    ConflictAlgorithm(int sqliteCode) {
        this.sqliteCode = sqliteCode;
    }

    /** The SQLiteDatabase.CONFLICT_ value. */
    public int getSqliteCode() {
        return sqliteCode;
    }
}
