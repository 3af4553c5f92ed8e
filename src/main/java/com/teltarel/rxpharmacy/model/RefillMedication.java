package com.teltarel.rxpharmacy.model;

/**
 * A prescription of the account; refillable ones are offered for refill.
 */
public class RefillMedication {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
