/*
 * Reads the feed items, feed categories and reminders into model objects through
 * DatabaseHelper.queryList. Each lambda reads columns by their position in its SELECT. None of
 * these queries takes an account, so they return the same rows whatever account is stored.
 */
package com.teltarel.rxpharmacy.db;

import android.database.sqlite.SQLiteDatabase;

import com.teltarel.rxpharmacy.model.FeedCategory;
import com.teltarel.rxpharmacy.model.FeedItem;
import com.teltarel.rxpharmacy.model.Reminder;

import java.util.ArrayList;

/**
 * Reads the news feed and the reminders. None of these rows belong to an account.
 */
public class FeedQueries {

    /**
     * The items of one category; every item when categoryId is null.
     */
    public static ArrayList<FeedItem> getFeedItems(SQLiteDatabase db, String categoryId) {
        // Example: categoryId "c1" gives SELECT title FROM feed_item WHERE category_id = ? with
        // args [c1]. Null leaves the query unfiltered and the args null, which rawQuery accepts
        // when there are no placeholders.
        String sql = "SELECT title FROM feed_item";
        String[] selectionArgs = null;
        if (categoryId != null) {
            sql += " WHERE category_id = ?";
            selectionArgs = new String[] {categoryId};
        }
        return DatabaseHelper.queryList(db, sql, selectionArgs, cursor -> {
            FeedItem item = new FeedItem();
            item.setTitle(cursor.getString(0));
            return item;
        });
    }

    public static ArrayList<FeedCategory> getFeedCategories(SQLiteDatabase db) {
        return DatabaseHelper.queryList(db, "SELECT category_id, name FROM feed_category", null, cursor -> {
            FeedCategory category = new FeedCategory();
            // Index 0 is category_id and index 1 is name, matching the SELECT's column order.
            category.setId(cursor.getString(0));
            category.setName(cursor.getString(1));
            return category;
        });
    }

    public static ArrayList<Reminder> getReminders(SQLiteDatabase db) {
        return DatabaseHelper.queryList(db, "SELECT title FROM reminder", null, cursor -> {
            Reminder reminder = new Reminder();
            reminder.setTitle(cursor.getString(0));
            return reminder;
        });
    }

}
