/*
 * Carries the coupon list for delivery; the list stays null until it is set.
 */
package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;

public class CouponData {

    private ArrayList<Coupon> coupons;

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<Coupon> coupons) {
        this.coupons = coupons;
    }

}
