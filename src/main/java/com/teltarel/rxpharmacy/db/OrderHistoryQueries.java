package com.teltarel.rxpharmacy.db;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltarel.rxpharmacy.model.OrderContext;
import com.teltarel.rxpharmacy.model.OrderDetails;
import com.teltarel.rxpharmacy.model.RefillEntry;

import java.util.ArrayList;

/**
 * Reads the order history screens' data.
 */
public class OrderHistoryQueries {

    private static final String[] HISTORY_COLUMNS = {"_id", "order_id"};

    /**
     * One row per order of the context, with the _id column that a CursorAdapter needs. The caller
     * closes the cursor.
     */
    public static Cursor getOrderHistoryCursor(SQLiteDatabase db, OrderContext orderContext) {
        if (orderContext == null) {
            return new MatrixCursor(HISTORY_COLUMNS);
        }
        return db.rawQuery("SELECT MIN(_id) AS _id, order_id FROM order_entry WHERE account_id = ? AND store_id = ? "
                + "GROUP BY order_id ORDER BY _id", new String[] {orderContext.getAccountId(), orderContext.getStoreId()});
    }

    /**
     * The order's id and entries; null when no order has that id.
     */
    public static OrderDetails getOrderDetails(SQLiteDatabase db, String orderId) {
        ArrayList<RefillEntry> entries = DatabaseHelper.queryList(db, "SELECT code FROM order_entry WHERE order_id = ? ORDER BY _id",
                new String[] {orderId}, OrderQueries::readEntry);
        return entries.isEmpty() ? null : OrderQueries.fillSummary(new OrderDetails(), orderId, entries);
    }

}
