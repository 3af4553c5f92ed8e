/*
 * Returns a Cursor over order history rather than a model object, built in two steps. First the
 * OrderContext is read from the database, then it is passed into the history query that produces
 * the cursor. Because the result is a Cursor, whoever receives it reads rows from it directly
 * instead of getting a prebuilt list. notifyChanged notifies only this loader's URI.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.OrderHistoryQueries;
import com.teltarel.rxpharmacy.db.OrderQueries;
import com.teltarel.rxpharmacy.model.OrderContext;

public class OrderHistoryLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/orderHistory");

    public OrderHistoryLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadOrderHistory();
    }

    public Cursor loadOrderHistory() {
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();
        OrderContext orderContext = OrderQueries.getOrderContext(db);
        return OrderHistoryQueries.getOrderHistoryCursor(db, orderContext);
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
