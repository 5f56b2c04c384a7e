/*
 * Keeps a per-user SQLite database whose file name is built from the stored userId, with a friend
 * table created through DataBaseHelper. getInstance must run before getDataBaseHelper or open,
 * since it sets the static context and DBNAME that the helper is built from. Each data method
 * calls open(), runs one statement or query, then close(). close() also drops the cached helper,
 * so every call works on a freshly built helper and connection. The shared db field is the only
 * link between open, the data methods and close.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlelin.why.utils.PrefsUtils;

public class DataBaseSQL {

    private static Context context;


    private static DataBaseSQL instance;


    /**
     * Cached helper, rebuilt by getDataBaseHelper whenever close() has set it to null.
     */
    private static DataBaseHelper database;

    public static String DBNAME;

    public static final int VERSION = 1;

    private DataBaseSQL(Context context) {
        this.context = context;
        // For a stored userId of 42 this gives "miaoa.42db", with no dot before db, so each user
        // has a separate file.
        DBNAME = "miaoa." + PrefsUtils.INSTANCE.get("userId", "") + "db";
    }

    /**
     * Statements passed to the helper; IF NOT EXISTS lets them run again on an existing file
     * without failing.
     */
    public static final String[] CREATE_TABLE = {
            "create table IF NOT EXISTS tablefriend(id varchar(512) NOT NULL DEFAULT '' PRIMARY KEY,headImg varchar(512) DEFAULT NULL,nickname varchar(128) DEFAULT NULL);"
    };

    /**
     * 每次调用都创建新的实例
     */
    public static DataBaseSQL getInstance(Context context) {
        instance = new DataBaseSQL(context);
        return instance;
    }

    /**
     * Uses the static context and DBNAME set by the last getInstance call.
     */
    public static DataBaseHelper getDataBaseHelper() {
        if (database == null) {
            database = new DataBaseHelper(context, DBNAME, null, VERSION, CREATE_TABLE);
        }
        return database;
    }


    //数据库方法
    public void open() {
        database = getDataBaseHelper();
        // If the helper cannot open the database, the fallback opens the file directly under the
        // app's databases folder, creating it if needed, and runs onCreate so the table exists. If
        // both attempts fail, db stays null after the previous close(), and every caller skips its
        // work.
        try {
            db = database.getWritableDatabase();
        } catch (Exception ex) {
            try {
                String sdDir = "/data/data/" + context.getPackageName() + "/databases";
                String filePath = sdDir + "/" + DBNAME;
                db = SQLiteDatabase.openDatabase(filePath
                        , null, SQLiteDatabase.CREATE_IF_NECESSARY);
                database.onCreate(db);
            } catch (Exception e) {
                ex.printStackTrace();
            }
        }
    }

    //关闭数据库连接对象
    public void close() {
        if (db != null)
            db.close();
        // Clearing the helper here is what forces open() to build a new one on the next call.
        database = null;
        db = null;
    }

    //-----------------------------------------------------数据库基本方法------------------------
    SQLiteDatabase db;

    //插入
    public Boolean insertValue(String tableName, ContentValues values) {
        // True only when insert returns a row id above 0; insert returns -1 on failure, and null
        // values give false without inserting.
        Boolean re = false;
        open();
        if (db != null) {
            if (values != null) {
                if (db.insert(tableName, null, values) > 0)
                    re = true;
            }
            close();
        }
        return re;

    }

    public void insertSql(String sql) {
        open();
        if (db != null) {
            db.execSQL(sql);
            close();
        }
    }

    //删除
    public Boolean delete(String tableName, String KeyName, String KeyValue) {
        Boolean re = false;
        open();
        if (db != null) {
            if (db.delete(tableName, KeyName, new String[]{KeyValue}) > 0)
                re = true;
            close();
        }
        return re;
    }

    //修改
    public Boolean update(String tableName, ContentValues values, String KeyName, String KeyValue) {
        Boolean re = false;
        open();
        if (db != null) {
            if (db.update(tableName, values, KeyName, new String[]{KeyValue}) > 0)
                re = true;
            close();
        }
        return re;
    }

    //转义反斜杠和引号
    private String replaceChar(String str) {
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
        // a"b becomes a\"b.
        return str.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("'", "\\'");
    }

    //查询
    public String query(String sql) {
        String result = null;
        open();

        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                StringBuilder result1 = new StringBuilder();

                result1.append("{data:[");
                int column = cursor.getColumnCount();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StringBuilder buf = new StringBuilder();
                    buf.append("{");
                    for (int i = 0; i < column; i++) {
                        if (i == column - 1) {
                            buf.append(cursor.getColumnName(i) + ":\"" + replaceChar(cursor.getString(i)) + "\"");
                        } else {
                            buf.append(cursor.getColumnName(i) + ":\"" + replaceChar(cursor.getString(i)) + "\",");
                        }
                    }
                    // Only the last row is written without a trailing comma, so the array stays
                    // comma-separated.
                    if (cursor.isLast()) {
                        result1.append(buf.toString()).append("}");
                    } else {
                        result1.append(buf.toString()).append("},");
                    }
                    cursor.moveToNext();

                }
                result1.append("]}");
                result = result1.toString();

            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                close();
            }
        }
        return result;
    }

    /**
     * Type 1 reads tableadver and type 3 reads tablelookme; returns the largest id plus 1 when the
     * result has a column, otherwise 0. Any exception also returns 0 after closing.
     */
    public int getMaxId(int type) {
        int maxId = 0;
        open();
        if (db != null) {
            Cursor cursor = null;
            try {
                if (type == 1) {
                    cursor = db.rawQuery("select max(id) from tableadver",
                            null);
                } else if (type == 3) {
                    cursor = db.rawQuery("select max(id) from tablelookme",
                            null);
                }
                int column = cursor.getColumnCount();
                if (column > 0) {
                    cursor.moveToNext();
                    maxId = cursor.getInt(column - 1);
                    if (cursor != null) {
                        cursor.close();
                    }
                    close();
                    return maxId + 1;
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
                close();
            }
        }
        return maxId;
    }

    /**
     * Returns true when the query's result columns include one named shopId; no rows are read, so
     * an empty result can still return true.
     */
    public boolean queryKey(String sql) {
        boolean isset = false;
        open();
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                StringBuilder result1 = new StringBuilder();

                result1.append("{data:[");
                int column = cursor.getColumnCount();
                for (int i = 0; i < column; i++) {
                    if (cursor.getColumnName(i).equals("shopId")) {
                        isset = true;
                        break;
                    }
                }
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                close();
            }
        }
        return isset;
    }

}
