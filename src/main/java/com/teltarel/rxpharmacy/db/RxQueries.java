/*
 * Reads the stored account and the profiles, coupons, promotions and prescriptions filed under its
 * account id, each through DatabaseHelper.queryList. getAccount is read first and its result is
 * passed to the rest. Only account_id filters them, so rows of other accounts never appear and the
 * store id plays no part. getProfiles and getProfile accept a null account. The coupon, promotion
 * and prescription methods dereference it in accountArgs, so they need a non-null one.
 */
package com.teltarel.rxpharmacy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltarel.rxpharmacy.model.Account;
import com.teltarel.rxpharmacy.model.Coupon;
import com.teltarel.rxpharmacy.model.ProfileInfo;
import com.teltarel.rxpharmacy.model.Promotion;
import com.teltarel.rxpharmacy.model.RefillMedication;

import java.util.ArrayList;

/**
 * Reads the stored account and the rows that belong to it.
 */
public class RxQueries {

    /**
     * The stored account, or null when none is stored.
     */
    public static Account getAccount(SQLiteDatabase db) {
        // LIMIT 1 reads at most one row. An empty table gives an empty list and so a null account.
        ArrayList<Account> accounts = DatabaseHelper.queryList(db, "SELECT account_id, store_id FROM account LIMIT 1", null, cursor -> {
            Account account = new Account();
            account.setAccountId(cursor.getString(0));
            account.setStoreId(cursor.getString(1));
            return account;
        });
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /**
     * Empty when there is no account.
     */
    public static ArrayList<ProfileInfo> getProfiles(SQLiteDatabase db, Account account) {
        if (account == null) {
            return new ArrayList<>();
        }
        return DatabaseHelper.queryList(db, "SELECT name FROM profile WHERE account_id = ?",
                accountArgs(account), RxQueries::readProfile);
    }

    /**
     * The account's current profile; null when there is no account or no current profile.
     */
    public static ProfileInfo getProfile(SQLiteDatabase db, Account account) {
        if (account == null) {
            return null;
        }
        // Only a row with is_current = 1 counts. If none is marked, the result is null even though
        // the account has profiles.
        ArrayList<ProfileInfo> profiles = DatabaseHelper.queryList(db,
                "SELECT name FROM profile WHERE account_id = ? AND is_current = 1 LIMIT 1", accountArgs(account), RxQueries::readProfile);
        return profiles.isEmpty() ? null : profiles.get(0);
    }

    public static ArrayList<Coupon> getCoupons(SQLiteDatabase db, Account account) {
        return DatabaseHelper.queryList(db, "SELECT title FROM coupon WHERE account_id = ?", accountArgs(account), cursor -> {
            Coupon coupon = new Coupon();
            coupon.setTitle(cursor.getString(0));
            return coupon;
        });
    }

    public static ArrayList<Promotion> getPromotions(SQLiteDatabase db, Account account) {
        return DatabaseHelper.queryList(db, "SELECT title FROM promotion WHERE account_id = ?", accountArgs(account), cursor -> {
            Promotion promotion = new Promotion();
            promotion.setTitle(cursor.getString(0));
            return promotion;
        });
    }

    /**
     * The account's prescriptions that have refills left.
     */
    public static ArrayList<RefillMedication> getRefillMedications(SQLiteDatabase db, Account account) {
        // refills_left > 0 drops prescriptions with none left: Statin with 2 is kept and Insulin
        // with 0 is not. getPrescriptions below has no such filter.
        return DatabaseHelper.queryList(db, "SELECT name FROM prescription WHERE account_id = ? AND refills_left > 0",
                accountArgs(account), RxQueries::readMedication);
    }

    public static ArrayList<RefillMedication> getPrescriptions(SQLiteDatabase db, Account account) {
        return DatabaseHelper.queryList(db, "SELECT name FROM prescription WHERE account_id = ?",
                accountArgs(account), RxQueries::readMedication);
    }

    /**
     * A null account throws NullPointerException here, so every caller without its own null check
     * needs an account.
     */
    private static String[] accountArgs(Account account) {
        return new String[] {account.getAccountId()};
    }

    /**
     * Reads column 0 because both profile queries select only name. readMedication does the same
     * for the prescription queries.
     */
    private static ProfileInfo readProfile(Cursor cursor) {
        ProfileInfo profile = new ProfileInfo();
        profile.setName(cursor.getString(0));
        return profile;
    }

    private static RefillMedication readMedication(Cursor cursor) {
        RefillMedication medication = new RefillMedication();
        medication.setName(cursor.getString(0));
        return medication;
    }

}
