/*
 * Loads the stored account's profile list and its current profile into a LocationListData holder
 * during a background load. The database handle comes from the DatabaseHelper singleton through
 * the application context, as in the other loaders here. notifyChanged notifies only this loader's
 * URI, and RxDataLoader.notifyChanged does not include it in its cascade.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.RxQueries;
import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.LocationListData;

public class LocationListLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/location_list");

    public LocationListLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadLocationList();
    }

    public LocationListData loadLocationList() {
        LocationListData data = new LocationListData();
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();
        Account account = RxQueries.getAccount(db);

        // Unlike the sibling loaders, this one has no null check: whatever getAccount returns,
        // null included, is passed straight to both profile queries.
        data.setProfiles(RxQueries.getProfiles(db, account));
        data.setProfile(RxQueries.getProfile(db, account));
        return data;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
