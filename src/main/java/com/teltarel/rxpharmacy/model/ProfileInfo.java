/*
 * Holds one profile's name, read from the profile table's name column.
 */
package com.teltarel.rxpharmacy.model;

public class ProfileInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
