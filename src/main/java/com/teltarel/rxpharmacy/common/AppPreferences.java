/*
 * Keeps the account id and store id for the whole app in one shared instance that any thread can
 * read or write. Both ids are null until they are set.
 */
package com.teltarel.rxpharmacy.common;

/**
 * Holds the current account's ids for the whole app.
 */
public class AppPreferences {

    private static final AppPreferences instance = new AppPreferences();

    /**
     * Volatile, so a value written on one thread is seen by later reads on any other thread.
     */
    private volatile String accountId;
    private volatile String storeId;

    public static AppPreferences getInstance() {
        return instance;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
