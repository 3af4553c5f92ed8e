/*
 * Bundles every part of the stored account's data that RxDataLoader delivers in one result: the
 * account, its profiles, coupons and prescriptions, its orders in three shapes, and the reminders.
 */
package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;
import java.util.HashMap;

public class RxData {

    private Account account;
    private ProfileInfo profile;
    private ArrayList<ProfileInfo> profiles;
    private ArrayList<Coupon> coupons;
    /**
     * Holds only prescriptions with refills left, whereas prescriptions holds every one of the
     * account's.
     */
    private ArrayList<RefillMedication> refillMedications;
    private ArrayList<RefillMedication> prescriptions;
    /**
     * Scopes the three order fields below to the account's id and store id, so orders at other
     * stores are left out.
     */
    private OrderContext orderContext;
    /**
     * Every entry of every order, in the order of ordersByCode's groups.
     */
    private ArrayList<RefillEntry> orders;
    /**
     * Keyed by order id. Iteration follows the order of each id's first entry, since OrderQueries
     * builds it as a LinkedHashMap.
     */
    private HashMap<String, ArrayList<RefillEntry>> ordersByCode;
    /**
     * One summary per order, whose header id is the map key, in the same order as ordersByCode.
     */
    private ArrayList<RefillSummary> orderSummaries;
    /**
     * Reminders belong to no account, yet LoadersTest expects this to stay null when no account is
     * stored.
     */
    private ArrayList<Reminder> reminders;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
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

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<Coupon> coupons) {
        this.coupons = coupons;
    }

    public ArrayList<RefillMedication> getRefillMedications() {
        return refillMedications;
    }

    public void setRefillMedications(ArrayList<RefillMedication> refillMedications) {
        this.refillMedications = refillMedications;
    }

    public ArrayList<RefillMedication> getPrescriptions() {
        return prescriptions;
    }

    public void setPrescriptions(ArrayList<RefillMedication> prescriptions) {
        this.prescriptions = prescriptions;
    }

    public OrderContext getOrderContext() {
        return orderContext;
    }

    public void setOrderContext(OrderContext orderContext) {
        this.orderContext = orderContext;
    }

    public ArrayList<RefillEntry> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<RefillEntry> orders) {
        this.orders = orders;
    }

    public HashMap<String, ArrayList<RefillEntry>> getOrdersByCode() {
        return ordersByCode;
    }

    public void setOrdersByCode(HashMap<String, ArrayList<RefillEntry>> ordersByCode) {
        this.ordersByCode = ordersByCode;
    }

    public ArrayList<RefillSummary> getOrderSummaries() {
        return orderSummaries;
    }

    public void setOrderSummaries(ArrayList<RefillSummary> orderSummaries) {
        this.orderSummaries = orderSummaries;
    }

    public ArrayList<Reminder> getReminders() {
        return reminders;
    }

    public void setReminders(ArrayList<Reminder> reminders) {
        this.reminders = reminders;
    }

}
