package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;

import com.teltarel.rxpharmacy.model.RefillConfirmationData;
import com.teltarel.rxpharmacy.model.RefillEntry;
import com.teltarel.rxpharmacy.model.RefillMedication;
import com.teltarel.rxpharmacy.model.RefillSummary;

import java.util.ArrayList;

/**
 * Base of the refill confirmation loaders: delivers the current refill's summary, its items and the
 * entries confirmed for it.
 */
public abstract class RefillBaseLoader extends ContentLoader {

    public RefillBaseLoader(Context context) {
        super(context);
    }

    protected abstract RefillSummary loadRefillConfirmation();

    protected abstract ArrayList<RefillMedication> loadRefillItems();

    protected abstract ArrayList<RefillEntry> getConfirmedEntries(RefillSummary summary);

    /**
     * With no summary there is nothing to confirm, so the confirmed entries stay null.
     */
    @Override
    public Object loadInBackground() {
        RefillConfirmationData data = new RefillConfirmationData();
        RefillSummary summary = loadRefillConfirmation();
        data.setSummary(summary);
        data.setItems(loadRefillItems());
        if (summary != null) {
            data.setConfirmedEntries(getConfirmedEntries(summary));
        }
        return data;
    }

}
