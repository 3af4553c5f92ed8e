/*
 * Carries the result of RefillBaseLoader.loadInBackground: the refill summary, the items it
 * refills and the entries confirmed for it.
 */
package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;

public class RefillConfirmationData {

    private RefillSummary summary;
    private ArrayList<RefillMedication> items;
    /**
     * Null whenever the summary is null, because confirmed entries are only requested when a
     * summary exists.
     */
    private ArrayList<RefillEntry> confirmedEntries;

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

    public ArrayList<RefillEntry> getConfirmedEntries() {
        return confirmedEntries;
    }

    public void setConfirmedEntries(ArrayList<RefillEntry> confirmedEntries) {
        this.confirmedEntries = confirmedEntries;
    }

}
