/*
 * Holds the summary and item list of the refill in progress in one shared instance, outside the
 * database. GuestRefillManager subclasses it so the guest refill has its own instance and state.
 */
package com.teltarel.rxpharmacy.refill;

import com.teltarel.rxpharmacy.model.RefillMedication;
import com.teltarel.rxpharmacy.model.RefillSummary;

import java.util.ArrayList;

/**
 * Holds the current refill in memory: the summary being confirmed and the items it refills.
 */
public class RefillManager {

    private static final RefillManager instance = new RefillManager();

    /**
     * Volatile, so values set on one thread are seen when another thread, such as a loader's
     * background thread, reads them.
     */
    private volatile RefillSummary summary;
    private volatile ArrayList<RefillMedication> items;

    protected RefillManager() {
    }

    public static RefillManager getInstance() {
        return instance;
    }

    public RefillSummary getSummary() {
        return summary;
    }

    public void setSummary(RefillSummary summary) {
        this.summary = summary;
    }

    public ArrayList<RefillMedication> getItems() {
        return items;
    }

    public void setItems(ArrayList<RefillMedication> items) {
        this.items = items;
    }

}
