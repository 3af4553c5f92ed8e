/*
 * Creates and opens the app's single SQLite database and gives the query classes one shared helper
 * to read it with. getInstance builds the helper once and hands every caller the same one.
 * onCreate makes the nine tables the first time the database opens. queryList is the row-to-object
 * loop that the feed, account and order queries reuse.
 */
package com.teltarel.rxpharmacy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * The app's database. Its rows come in from the app's sync.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "rxpharmacy.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized, so two threads calling at once cannot build two helpers. The application
     * context is kept rather than the caller's, which may be a short-lived screen.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account (account_id TEXT, store_id TEXT)");
        db.execSQL("CREATE TABLE profile (account_id TEXT, name TEXT, is_current INTEGER)");
        db.execSQL("CREATE TABLE coupon (account_id TEXT, title TEXT)");
        db.execSQL("CREATE TABLE promotion (account_id TEXT, title TEXT)");
        db.execSQL("CREATE TABLE prescription (account_id TEXT, name TEXT, refills_left INTEGER)");
        db.execSQL("CREATE TABLE feed_category (category_id TEXT, name TEXT)");
        db.execSQL("CREATE TABLE feed_item (category_id TEXT, title TEXT)");
        db.execSQL("CREATE TABLE reminder (title TEXT)");
        // Only this table has a key. Inserting null for _id makes SQLite assign increasing ids,
        // and the order queries sort by them to keep entries in insertion order.
        db.execSQL("CREATE TABLE order_entry (_id INTEGER PRIMARY KEY, account_id TEXT, store_id TEXT, "
                + "order_id TEXT, code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * Runs the query and reads each row of its result into one item.
     */
    static <T> ArrayList<T> queryList(SQLiteDatabase db, String sql, String[] selectionArgs, Function<Cursor, T> readRow) {
        ArrayList<T> list = new ArrayList<>();
        // Try-with-resources closes the cursor even when readRow throws. readRow sees the cursor
        // on each row in turn, and moving it would skip rows. No rows gives an empty list, not
        // null.
        try (Cursor cursor = db.rawQuery(sql, selectionArgs)) {
            while (cursor.moveToNext()) {
                list.add(readRow.apply(cursor));
            }
        }
        return list;
    }

}
