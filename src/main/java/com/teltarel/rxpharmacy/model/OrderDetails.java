package com.teltarel.rxpharmacy.model;

/**
 * One stored order: its header's id is the order's id.
 */
public class OrderDetails extends RefillSummary {

}
