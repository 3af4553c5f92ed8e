/*
 * Pairs the account's profiles with its current profile. With no stored account the list is empty
 * and the profile is null.
 */
package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;

public class LocationListData {

    private ArrayList<ProfileInfo> profiles;
    private ProfileInfo profile;

    public ArrayList<ProfileInfo> getProfiles() {
        return profiles;
    }

    public void setProfiles(ArrayList<ProfileInfo> profiles) {
        this.profiles = profiles;
    }

    public ProfileInfo getProfile() {
        return profile;
    }

    public void setProfile(ProfileInfo profile) {
        this.profile = profile;
    }

}
