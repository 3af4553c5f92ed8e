/*
 * Loads the reminder list directly from the local database during a background load, with no
 * account lookup and no filtering, and returns the query's list unchanged. RxDataLoader fills its
 * own reminders with the same query. RxDataLoader.notifyChanged also notifies this loader's URI,
 * so one call refreshes both loads.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.FeedQueries;
import com.teltarel.rxpharmacy.model.Reminder;

import java.util.ArrayList;

public class ReminderLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/reminders");

    public ReminderLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadReminders();
    }

    public ArrayList<Reminder> loadReminders() {
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();
        return FeedQueries.getReminders(db);
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
