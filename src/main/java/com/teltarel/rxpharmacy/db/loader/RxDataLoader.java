/*
 * Assembles the full RxData snapshot in one background load. It includes the stored account, its
 * profiles, coupons, refill medications and prescriptions, the order context with the orders and
 * summaries derived from it, and the reminders. Like ColorLoader, it also copies the account id
 * and store id into AppPreferences as a side effect. Its notifyChanged is the broad refresh:
 * besides its own URI, it notifies the guest refill, refill confirmation, color, reminder and
 * coupon loaders.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.common.AppPreferences;
import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.FeedQueries;
import com.teltarel.rxpharmacy.db.OrderQueries;
import com.teltarel.rxpharmacy.db.RxQueries;
import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.OrderContext;
import com.teltarel.rxpharmacy.model.RxData;

public class RxDataLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/rxdata");

    public RxDataLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadRxData();
    }

    public RxData loadRxData() {

        RxData rxData = new RxData();
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();

        Account account = RxQueries.getAccount(db);

        // Without an account, the holder is returned empty before the preferences are touched, so
        // AppPreferences keeps its previous ids.
        if (account == null) {
            return rxData;
        }

        AppPreferences.getInstance().setAccountId(account.getAccountId());
        AppPreferences.getInstance().setStoreId(account.getStoreId());

        rxData.setAccount(account);
        rxData.setProfile(RxQueries.getProfile(db, account));

        rxData.setProfiles(RxQueries.getProfiles(db, account));

        rxData.setCoupons(RxQueries.getCoupons(db, account));

        rxData.setRefillMedications(RxQueries.getRefillMedications(db, account));

        rxData.setPrescriptions(RxQueries.getPrescriptions(db, account));

        // The order context is read once and reused for all three order queries, so they all run
        // against the same context.
        OrderContext orderContext = OrderQueries.getOrderContext(db);
        rxData.setOrderContext(orderContext);

        rxData.setOrders(OrderQueries.getOrders(db, orderContext));

        rxData.setOrdersByCode(OrderQueries.getOrdersByCode(db, orderContext));

        rxData.setOrderSummaries(OrderQueries.getOrderSummaries(db, orderContext));

        rxData.setReminders(FeedQueries.getReminders(db));

        return rxData;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
        // GuestRefillLoader.notifyChanged in turn notifies GuestRefillConfirmationLoader, so that
        // URI is reached as well.
        GuestRefillLoader.notifyChanged(context);
        RefillConfirmationLoader.notifyChanged(context);
        ColorLoader.notifyChanged(context);
        ReminderLoader.notifyChanged(context);
        CouponLoader.notifyChanged(context);
    }

}
