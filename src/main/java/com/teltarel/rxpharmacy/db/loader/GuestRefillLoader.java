/*
 * Gathers guest refill data into one GuestRefillData during a background load. It collects the
 * stored account, the summary held by GuestRefillManager, and the account's current profile, all
 * profiles and refill medications from the local database. Without a stored account, an empty
 * holder is returned and neither the manager nor the later queries are consulted. notifyChanged
 * also notifies GuestRefillConfirmationLoader, so both guest loaders reload together.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.RxQueries;
import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.GuestRefillData;
import com.teltarel.rxpharmacy.refill.guest.GuestRefillManager;

public class GuestRefillLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/guest_refill");

    public GuestRefillLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadGuestRefill();
    }

    public GuestRefillData loadGuestRefill() {
        GuestRefillData guestRefillData = new GuestRefillData();
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();

        Account account = RxQueries.getAccount(db);

        if (account == null) {
            return guestRefillData;
        }

        guestRefillData.setAccount(account);

        // The summary is read from the manager singleton, not queried through db.
        guestRefillData.setSummary(GuestRefillManager.getInstance().getSummary());

        guestRefillData.setProfile(RxQueries.getProfile(db, account));

        guestRefillData.setProfiles(RxQueries.getProfiles(db, account));

        guestRefillData.setRefillMedications(RxQueries.getRefillMedications(db, account));

        return guestRefillData;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
        GuestRefillConfirmationLoader.notifyChanged(context);
    }

}
