package com.teltarel.rxpharmacy.refill.guest;

import com.teltarel.rxpharmacy.refill.RefillManager;

/**
 * Holds the current guest refill, apart from the signed-in one.
 */
public class GuestRefillManager extends RefillManager {

    private static final GuestRefillManager instance = new GuestRefillManager();

    public static GuestRefillManager getInstance() {
        return instance;
    }

}
