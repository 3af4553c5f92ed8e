package com.teltarel.rxpharmacy.model;

/**
 * The account id and store id that scope the order queries.
 */
public class OrderContext extends Account {

}
