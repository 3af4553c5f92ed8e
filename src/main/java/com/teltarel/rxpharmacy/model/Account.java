package com.teltarel.rxpharmacy.model;

/**
 * The stored account: the ids that scope its rows.
 */
public class Account {

    private String accountId;
    private String storeId;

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
