/*
 * Stores playback records in table tip of tip.db and reads them back newest first. initDbHelp must
 * run before add or any search, since both go through the helper it creates; the file is opened,
 * and the table created, on first use. Insert and select share one column list, so parameter
 * positions and cursor indexes line up.
 */
package com.cyvidor.xycledtip.Bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the playback records (TipBean) in an SQLite table.
 */
public class TipBeanSqlUtil {
    private static final TipBeanSqlUtil ourInstance = new TipBeanSqlUtil();
    /**
     * This order fixes both the 17 insert placeholders and cursor indexes 1 to 17, with id
     * selected separately as index 0; reordering it means changing add and search together.
     */
    private static final String COLUMNS = "tipID, type, text, fillType, moveType, size, speed, radius, space, "
            + "textColor, bgColor, time, flag1, flag2, flag3, flag4, flag5";
    private SQLiteOpenHelper mHelper;

    public static TipBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would run no migration.
        mHelper = new SQLiteOpenHelper(context, "tip.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE tip (id INTEGER PRIMARY KEY AUTOINCREMENT, tipID TEXT, type TEXT, text TEXT, "
                        + "fillType INTEGER, moveType INTEGER, size INTEGER, speed INTEGER, radius INTEGER, space INTEGER, "
                        + "textColor TEXT, bgColor TEXT, time TEXT, flag1 INTEGER, flag2 INTEGER, flag3 INTEGER, "
                        + "flag4 INTEGER, flag5 INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
    }

    public void add(TipBean tip) {
        // Booleans become 1 or 0, and id is left to AUTOINCREMENT.
        mHelper.getWritableDatabase().execSQL("INSERT INTO tip (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{tip.tipID, tip.type, tip.text, tip.fillType, tip.moveType, tip.size, tip.speed, tip.radius,
                        tip.space, tip.textColor, tip.bgColor, tip.time, tip.flag1 ? 1 : 0, tip.flag2 ? 1 : 0,
                        tip.flag3 ? 1 : 0, tip.flag4 ? 1 : 0, tip.flag5 ? 1 : 0});
    }

    public TipBean searchOne(String tipID) {
        List<TipBean> list = search("WHERE tipID = ?", new String[]{tipID});
        // Several rows may share a tipID; the one with the highest id is returned, and null when
        // there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    //最新的在前
    public List<TipBean> searchAll() {
        return search("", null);
    }

    private List<TipBean> search(String where, String[] args) {
        List<TipBean> list = new ArrayList<>();
        // Descending id gives newest first because AUTOINCREMENT ids only grow. The where text is
        // concatenated, so values must go through args, which is null when there are no
        // placeholders.
        Cursor c = mHelper.getReadableDatabase().rawQuery("SELECT id, " + COLUMNS + " FROM tip " + where + " ORDER BY id DESC", args);
        while (c.moveToNext()) {
            list.add(new TipBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5),
                    c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getString(10), c.getString(11), c.getString(12),
                    c.getInt(13) == 1, c.getInt(14) == 1, c.getInt(15) == 1, c.getInt(16) == 1, c.getInt(17) == 1));
        }
        c.close();
        return list;
    }
}
