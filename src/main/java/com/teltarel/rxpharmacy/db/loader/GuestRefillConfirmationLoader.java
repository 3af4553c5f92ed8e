/*
 * Supplies guest refill confirmation data by implementing three hooks of RefillBaseLoader. The
 * summary and the item list both come from the GuestRefillManager singleton rather than from the
 * database. The confirmed entries are the summary's own entries taken as-is, with no cross-check
 * against stored orders. GuestRefillLoader.notifyChanged also calls this notifyChanged, so a
 * change to guest refill data reloads this loader as well.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.net.Uri;

import com.teltarel.rxpharmacy.model.RefillEntry;
import com.teltarel.rxpharmacy.model.RefillMedication;
import com.teltarel.rxpharmacy.model.RefillSummary;
import com.teltarel.rxpharmacy.refill.guest.GuestRefillManager;

import java.util.ArrayList;

public class GuestRefillConfirmationLoader extends RefillBaseLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/guest_refill_confirmation");

    public GuestRefillConfirmationLoader(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    protected RefillSummary loadRefillConfirmation() {
        return GuestRefillManager.getInstance().getSummary();
    }

    @Override
    protected ArrayList<RefillMedication> loadRefillItems() {
        return GuestRefillManager.getInstance().getItems();
    }

    @Override
    protected ArrayList<RefillEntry> getConfirmedEntries(RefillSummary summary) {
        return summary.getEntries();
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
