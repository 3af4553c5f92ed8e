/*
 * Reads the order entries of one account at one store and shapes them three ways: flat, grouped by
 * order id, and as one summary per order. getOrderContext turns the stored account into that
 * scope. getOrdersByCode runs the only query and the other two reshape its map, so all three share
 * its ordering. readEntry and fillSummary are package-private so that OrderHistoryQueries builds
 * its rows the same way.
 */
package com.teltarel.rxpharmacy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.OrderContext;
import com.teltarel.rxpharmacy.model.RefillEntry;
import com.teltarel.rxpharmacy.model.RefillHeader;
import com.teltarel.rxpharmacy.model.RefillSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the stored orders. Every query is scoped by an OrderContext, and a null context has no
 * orders.
 */
public class OrderQueries {

    /**
     * The stored account's account id and store id; null when no account is stored.
     */
    public static OrderContext getOrderContext(SQLiteDatabase db) {
        Account account = RxQueries.getAccount(db);
        if (account == null) {
            return null;
        }
        // A new OrderContext is filled from the Account, because the row is read as a plain
        // Account.
        OrderContext orderContext = new OrderContext();
        orderContext.setAccountId(account.getAccountId());
        orderContext.setStoreId(account.getStoreId());
        return orderContext;
    }

    public static ArrayList<RefillEntry> getOrders(SQLiteDatabase db, OrderContext orderContext) {
        ArrayList<RefillEntry> orders = new ArrayList<>();
        // Concatenates the groups in map order. With orders X = [A, A, C] and Y = [B], the list is
        // A, A, C, B.
        for (ArrayList<RefillEntry> entries : getOrdersByCode(db, orderContext).values()) {
            orders.addAll(entries);
        }
        return orders;
    }

    /**
     * The order entries grouped under their order's id.
     */
    public static HashMap<String, ArrayList<RefillEntry>> getOrdersByCode(SQLiteDatabase db, OrderContext orderContext) {
        // LinkedHashMap keeps the order ids in the order of their first entry by _id, and the
        // summaries and the flat list depend on that order. A null context returns this empty map,
        // never null.
        HashMap<String, ArrayList<RefillEntry>> ordersByCode = new LinkedHashMap<>();
        if (orderContext == null) {
            return ordersByCode;
        }
        String[] selectionArgs = {orderContext.getAccountId(), orderContext.getStoreId()};
        try (Cursor cursor = db.rawQuery("SELECT order_id, code FROM order_entry WHERE account_id = ? AND store_id = ? ORDER BY _id",
                selectionArgs)) {
            while (cursor.moveToNext()) {
                // Example: rows (X, A), (X, A), (X, C), (Y, B) give {X=[A, A, C], Y=[B]}. Each
                // entry is a new object.
                ordersByCode.computeIfAbsent(cursor.getString(0), orderId -> new ArrayList<>()).add(readEntry(cursor));
            }
        }
        return ordersByCode;
    }

    public static ArrayList<RefillSummary> getOrderSummaries(SQLiteDatabase db, OrderContext orderContext) {
        ArrayList<RefillSummary> summaries = new ArrayList<>();
        for (Map.Entry<String, ArrayList<RefillEntry>> order : getOrdersByCode(db, orderContext).entrySet()) {
            summaries.add(fillSummary(new RefillSummary(), order.getKey(), order.getValue()));
        }
        return summaries;
    }

    static RefillEntry readEntry(Cursor cursor) {
        RefillEntry entry = new RefillEntry();
        // Looked up by name because callers select code at different positions: index 1 here,
        // after order_id, and index 0 in the order details query. A result without a code column
        // throws.
        entry.setCode(cursor.getString(cursor.getColumnIndexOrThrow("code")));
        return entry;
    }

    /**
     * Generic, so an OrderDetails passed in comes back as an OrderDetails. The entries list is
     * stored as given, not copied, and each call makes a new header.
     */
    static <T extends RefillSummary> T fillSummary(T summary, String orderId, ArrayList<RefillEntry> entries) {
        RefillHeader header = new RefillHeader();
        header.setId(orderId);
        summary.setHeader(header);
        summary.setEntries(entries);
        return summary;
    }

}
