/*
 * Bundles what the guest refill reads at once: the stored account, the guest refill's summary, the
 * account's profiles with the current one, and the prescriptions that still have refills.
 */
package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;

public class GuestRefillData {

    private Account account;
    /**
     * LoadersTest expects this to stay null when no account is stored, even while a guest summary
     * is held.
     */
    private RefillSummary summary;
    private ProfileInfo profile;
    private ArrayList<ProfileInfo> profiles;
    private ArrayList<RefillMedication> refillMedications;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public RefillSummary getSummary() {
        return summary;
    }

    public void setSummary(RefillSummary summary) {
        this.summary = summary;
    }

    public ProfileInfo getProfile() {
        return profile;
    }

    public void setProfile(ProfileInfo profile) {
        this.profile = profile;
    }

    public ArrayList<ProfileInfo> getProfiles() {
        return profiles;
    }

    public void setProfiles(ArrayList<ProfileInfo> profiles) {
        this.profiles = profiles;
    }

    public ArrayList<RefillMedication> getRefillMedications() {
        return refillMedications;
    }

    public void setRefillMedications(ArrayList<RefillMedication> refillMedications) {
        this.refillMedications = refillMedications;
    }

}
