package com.teltarel.rxpharmacy.model;

/**
 * One entry of an order; its code is the confirmation number.
 */
public class RefillEntry {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
