/*
 * Reads the stored account from the local database during a background load and copies its account
 * id and store id into the shared AppPreferences singleton. The load result is always null, so
 * callers rely on that side effect rather than on returned data. The static notifyChanged sends a
 * change notification for this loader's URI through the ContentResolver, and
 * RxDataLoader.notifyChanged also calls it.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.common.AppPreferences;
import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.RxQueries;
import com.teltarel.rxpharmacy.model.Account;

public class ColorLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/color");

    public ColorLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return updateColorPreferences();
    }

    public Void updateColorPreferences() {
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();

        Account account = RxQueries.getAccount(db);

        // With no stored account, the preferences keep whatever ids they held before.
        if (account == null) {
            return null;
        }

        AppPreferences.getInstance().setAccountId(account.getAccountId());
        AppPreferences.getInstance().setStoreId(account.getStoreId());
        return null;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
