/*
 * Fetches the details of one order from the local database during a background load and returns
 * the query's result unchanged. The order is identified by the id given at construction. The id is
 * final, so each order needs its own loader instance. No account or order context is consulted,
 * because the lookup uses the order id alone.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.OrderHistoryQueries;
import com.teltarel.rxpharmacy.model.OrderDetails;

public class OrderHistoryDetailsLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/orderHistoryDetails");

    private final String orderId;

    public OrderHistoryDetailsLoader(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadOrderHistoryDetails();
    }

    public OrderDetails loadOrderHistoryDetails() {
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();

        return OrderHistoryQueries.getOrderDetails(db, orderId);
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
