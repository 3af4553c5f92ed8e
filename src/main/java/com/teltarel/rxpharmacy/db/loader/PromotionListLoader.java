/*
 * Returns the stored account's promotions as a list during a background load, reading the account
 * first and then passing it to the promotions query. When no account exists, this loader returns
 * null. CouponLoader and RxDataLoader return an empty holder in that case instead, so consumers of
 * this loader must handle a null result.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.RxQueries;
import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.Promotion;

import java.util.ArrayList;

public class PromotionListLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/promotion_list");

    public PromotionListLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadPromotionList();
    }

    public ArrayList<Promotion> loadPromotionList() {
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();
        Account account = RxQueries.getAccount(db);

        // A null result here means there is no account, not that there are no promotions.
        if (account == null) {
            return null;
        }

        return RxQueries.getPromotions(db, account);
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
