package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;

/**
 * An order: its header, whose id names the order, and its entries.
 */
public class RefillSummary {

    private RefillHeader header;
    private ArrayList<RefillEntry> entries;

    public RefillHeader getHeader() {
        return header;
    }

    public void setHeader(RefillHeader header) {
        this.header = header;
    }

    public ArrayList<RefillEntry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<RefillEntry> entries) {
        this.entries = entries;
    }

}
