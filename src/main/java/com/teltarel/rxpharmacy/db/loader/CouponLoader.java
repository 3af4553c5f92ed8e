/*
 * Builds a CouponData holder during a background load by reading the stored account and then that
 * account's coupons from the local database. Each load creates a new holder. When no account
 * exists, the holder comes back with no coupons set, so callers always get a non-null object.
 * notifyChanged sends a notification for this loader's URI, and RxDataLoader.notifyChanged also
 * calls it.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.RxQueries;
import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.CouponData;

public class CouponLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/coupon");

    public CouponLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadCoupon();
    }

    public CouponData loadCoupon() {
        CouponData couponData = new CouponData();
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();

        Account account = RxQueries.getAccount(db);

        if (account == null) {
            return couponData;
        }

        couponData.setCoupons(RxQueries.getCoupons(db, account));

        return couponData;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
