/*
 * Carries an order's id, which fillSummary copies from order_id.
 */
package com.teltarel.rxpharmacy.model;

public class RefillHeader {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
