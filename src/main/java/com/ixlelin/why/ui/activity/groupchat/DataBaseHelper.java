/*
 * Opens a SQLite database and, when the database is first created, runs the statements passed to
 * the five-argument constructor inside one transaction. The four-argument constructor leaves
 * createTableSql null, so onCreate then creates nothing.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    private String createTableSql[];


    public DataBaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version, String[] createTableSql) {
        super(context, name, factory, version);
        this.createTableSql = createTableSql;
    }

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        executeBatch(createTableSql, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.setTransactionSuccessful();
    }

    private void executeBatch(String[] sql, SQLiteDatabase db) {
        // A null or empty array returns before any transaction is opened.
        if (sql == null || sql.length == 0) {
            return;
        }
        db.beginTransaction();
        // Any exception from execSQL is caught and printed. Because setTransactionSuccessful is
        // then skipped, endTransaction rolls back every statement in the batch, not just the one
        // that failed.
        try {
            for (String item : sql) {
                if (sql == null || sql.length == 0) {
                    continue;
                }
                db.execSQL(item);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
