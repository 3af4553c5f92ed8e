/*
 * Supplies refill confirmation data through RefillBaseLoader. The summary and the items come from
 * the RefillManager singleton. Confirmed entries are resolved against stored orders through a
 * chain: the summary's header id, then the database's orders grouped by code for the current
 * OrderContext, then a code-by-code comparison. A missing piece anywhere in that chain yields null
 * instead of a list. RxDataLoader.notifyChanged also notifies this loader's URI.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.teltarel.rxpharmacy.common.CollectionUtils;
import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.OrderQueries;
import com.teltarel.rxpharmacy.model.OrderContext;
import com.teltarel.rxpharmacy.model.RefillEntry;
import com.teltarel.rxpharmacy.model.RefillHeader;
import com.teltarel.rxpharmacy.model.RefillMedication;
import com.teltarel.rxpharmacy.model.RefillSummary;
import com.teltarel.rxpharmacy.refill.RefillManager;

import java.util.ArrayList;
import java.util.HashMap;

public class RefillConfirmationLoader extends RefillBaseLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/refill_confirmation");

    public RefillConfirmationLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    protected RefillSummary loadRefillConfirmation() {
        return RefillManager.getInstance().getSummary();
    }

    @Override
    protected ArrayList<RefillMedication> loadRefillItems() {
        return RefillManager.getInstance().getItems();
    }

    @Override
    protected ArrayList<RefillEntry> getConfirmedEntries(RefillSummary summary) {

        // Each guard below returns null, so the caller sees null when there are no entries, no
        // header, a blank header id, or no stored orders under that id.
        ArrayList<RefillEntry> confirmations = summary.getEntries();
        if (CollectionUtils.isEmpty(confirmations)) {
            return null;
        }

        RefillHeader header = summary.getHeader();
        if (header == null) {
            return null;
        }

        String orderCode = header.getId();
        if (TextUtils.isEmpty(orderCode)) {
            return null;
        }

        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();
        OrderContext orderContext = OrderQueries.getOrderContext(db);
        // Stored orders are grouped by code, and the header id selects one group. A null map is
        // treated the same as a missing group.
        HashMap<String, ArrayList<RefillEntry>> renewOrdersMap = OrderQueries.getOrdersByCode(db, orderContext);
        ArrayList<RefillEntry> renewOrders = (renewOrdersMap == null) ? null : renewOrdersMap.get(orderCode);

        if (CollectionUtils.isEmpty(renewOrders)) {
            return null;
        }

        // The result holds the stored order entries, not the summary's confirmation entries. For
        // example, with confirmation codes [A, B] and stored orders [B, A, C], the outer loop adds
        // the A order and then the B order, so the result follows the confirmations' order and C
        // is dropped. A stored order whose code appears in two confirmations is added twice.
        ArrayList<RefillEntry> matchedConfirmations = new ArrayList<>();

        for (RefillEntry confirmation : confirmations) {
            String confirmationNum = confirmation.getCode();
            for (RefillEntry order : renewOrders) {
                if (confirmationNum.equals(order.getCode())) {
                    matchedConfirmations.add(order);
                }
            }
        }

        return matchedConfirmations;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
