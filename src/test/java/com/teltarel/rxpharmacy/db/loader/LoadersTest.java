/*
 * Exercises the loaders' load methods against a real SQLite database filled with a fixed data set,
 * checking which rows each returns and how they are scoped to account acc1 at store s1. setUp
 * clears and refills every table before each test, because the database, AppPreferences and the
 * refill managers are singletons that outlive a single test. Most tests call a load method
 * directly on the test thread; one starts a loader and waits for its deliveries through the main
 * looper. The helpers build insert statements, test summaries and lists of names to compare.
 */
package com.teltarel.rxpharmacy.db.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.teltarel.rxpharmacy.common.AppPreferences;
import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.model.Coupon;
import com.teltarel.rxpharmacy.model.CouponData;
import com.teltarel.rxpharmacy.model.FeedItem;
import com.teltarel.rxpharmacy.model.GuestRefillData;
import com.teltarel.rxpharmacy.model.LocationListData;
import com.teltarel.rxpharmacy.model.NewsFeed;
import com.teltarel.rxpharmacy.model.NewsFeedRequest;
import com.teltarel.rxpharmacy.model.OrderDetails;
import com.teltarel.rxpharmacy.model.ProfileInfo;
import com.teltarel.rxpharmacy.model.Promotion;
import com.teltarel.rxpharmacy.model.RefillConfirmationData;
import com.teltarel.rxpharmacy.model.RefillEntry;
import com.teltarel.rxpharmacy.model.RefillHeader;
import com.teltarel.rxpharmacy.model.RefillMedication;
import com.teltarel.rxpharmacy.model.RefillSummary;
import com.teltarel.rxpharmacy.model.Reminder;
import com.teltarel.rxpharmacy.model.RxData;
import com.teltarel.rxpharmacy.refill.RefillManager;
import com.teltarel.rxpharmacy.refill.guest.GuestRefillManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Robolectric provides the Android framework, including SQLite, on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The helper is a singleton, so every test shares this one database and must not rely on rows
     * left by another test.
     */
    private final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();

    /**
     * Account acc1 of store s1 is stored; each table also holds a row of acc2 that must not show.
     */
    @Before
    public void setUp() {
        // All nine tables are emptied so no earlier test's rows remain. Order does not matter,
        // since no table has foreign keys.
        for (String table : new String[] {"account", "profile", "coupon", "promotion", "prescription", "feed_category",
                "feed_item", "reminder", "order_entry"}) {
            db.delete(table, null, null);
        }
        // Sets a known value so tests can tell whether a loader wrote the stored account's ids
        // into AppPreferences.
        AppPreferences.getInstance().setAccountId("old");
        AppPreferences.getInstance().setStoreId("old");
        insert("account", "acc1", "s1");
        // Only Elm St is current, so the current profile must be Elm St rather than Main St. Other
        // St of acc2 must never show.
        insert("profile", "acc1", "Main St", 0);
        insert("profile", "acc1", "Elm St", 1);
        insert("profile", "acc2", "Other St", 1);
        for (String table : new String[] {"coupon", "promotion"}) {
            insert(table, "acc1", "Ten off");
            insert(table, "acc1", "Free delivery");
            insert(table, "acc2", "Other");
        }
        // Statin has 2 refills left and Insulin has 0, so refill lists hold only Statin while
        // prescription lists hold both.
        insert("prescription", "acc1", "Statin", 2);
        insert("prescription", "acc1", "Insulin", 0);
        insert("prescription", "acc2", "Other", 3);
        insert("feed_category", "c1", "Health");
        insert("feed_category", "c2", "News");
        // Two items are in c1 and one in c2, so filtering by c1 gives 2 items and no filter gives
        // 3.
        insert("feed_item", "c1", "Flu");
        insert("feed_item", "c1", "Sleep");
        insert("feed_item", "c2", "Vote");
        insert("reminder", "Take statin");
        insert("reminder", "Refill insulin");
        // order_entry ids are assigned in increasing order as these rows go in. Only the first
        // four are acc1 at s1: order X with codes A, A, C, then Y with B. Z is at store s2 and W
        // belongs to acc2, so neither may appear in scoped results.
        storeOrder("acc1", "s1", "X", "A");
        storeOrder("acc1", "s1", "X", "A");
        storeOrder("acc1", "s1", "X", "C");
        storeOrder("acc1", "s1", "Y", "B");
        storeOrder("acc1", "s2", "Z", "D");
        storeOrder("acc2", "s1", "W", "E");
    }

    @Test
    public void colorLoaderCopiesStoredAccountIntoPreferences() {
        ColorLoader loader = new ColorLoader(context);
        db.delete("account", null, null);
        // With no stored account the preferences keep "old"; once the row is back, both ids are
        // copied in.
        loader.updateColorPreferences();
        assertEquals("old", AppPreferences.getInstance().getAccountId());

        insert("account", "acc1", "s1");
        loader.updateColorPreferences();
        assertEquals("acc1", AppPreferences.getInstance().getAccountId());
        assertEquals("s1", AppPreferences.getInstance().getStoreId());
    }

    @Test
    public void startedLoaderDeliversAgainOnNotifyChanged() throws InterruptedException {
        CouponLoader loader = new CouponLoader(context);
        List<Object> results = new ArrayList<>();
        // The listener appends each delivered result. Deliveries arrive on the main looper, which
        // await idles.
        loader.registerListener(0, (l, data) -> results.add(data));
        loader.startLoading();
        await(results, 1);
        // The first result should hold acc1's two coupons, not acc2's.
        assertEquals(2, ((CouponData) results.get(0)).getCoupons().size());

        insert("coupon", "acc1", "Half off");
        // After the new coupon is inserted, notifyChanged must make the still-started loader load
        // again, giving a second delivery with three coupons.
        RxDataLoader.notifyChanged(context);
        await(results, 2);
        assertEquals(3, ((CouponData) results.get(1)).getCoupons().size());
        // Resetting releases the started loader before the next test.
        loader.reset();
    }

    @Test
    public void couponLoaderLoadsAccountCoupons() {
        CouponLoader loader = new CouponLoader(context);
        // Only acc1's two coupons come back, in insertion order; acc2's Other is excluded.
        assertEquals(Arrays.asList("Ten off", "Free delivery"), names(loader.loadCoupon().getCoupons(), Coupon::getTitle));
        db.delete("account", null, null);
        // Without an account the CouponData is still returned, but its list is null rather than
        // empty.
        assertNull(loader.loadCoupon().getCoupons());
    }

    @Test
    public void locationListLoaderLoadsProfilesAndCurrentProfile() {
        LocationListLoader loader = new LocationListLoader(context);
        LocationListData data = loader.loadLocationList();
        // Both acc1 profiles come back in insertion order, with Elm St as current because it alone
        // has is_current = 1.
        assertEquals(Arrays.asList("Main St", "Elm St"), names(data.getProfiles(), ProfileInfo::getName));
        assertEquals("Elm St", data.getProfile().getName());

        db.delete("account", null, null);
        data = loader.loadLocationList();
        // No account gives an empty list and a null profile, not a null list.
        assertTrue(data.getProfiles().isEmpty());
        assertNull(data.getProfile());
    }

    @Test
    public void promotionListLoaderLoadsAccountPromotions() {
        PromotionListLoader loader = new PromotionListLoader(context);
        assertEquals(Arrays.asList("Ten off", "Free delivery"), names(loader.loadPromotionList(), Promotion::getTitle));
        db.delete("account", null, null);
        // Unlike coupons, promotions come back as a bare list, which is null without an account.
        assertNull(loader.loadPromotionList());
    }

    @Test
    public void newsFeedLoaderFiltersItemsByCategory() {
        NewsFeedRequest request = new NewsFeedRequest();
        request.setCategoryId("c1");
        NewsFeed feed = new NewsFeedLoader(context, request).loadNewsFeed();
        assertEquals(Arrays.asList("Flu", "Sleep"), names(feed.getItems(), FeedItem::getTitle));
        // The category list stays whole at 2 entries even though the items are filtered to c1.
        assertEquals(2, feed.getCategories().size());

        // A null request means no filter, so all three items come back.
        assertEquals(3, new NewsFeedLoader(context, null).loadNewsFeed().getItems().size());
    }

    @Test
    public void reminderLoaderLoadsEveryReminder() {
        // Reminders need no account; both come back in insertion order.
        assertEquals(Arrays.asList("Take statin", "Refill insulin"),
                names(new ReminderLoader(context).loadReminders(), Reminder::getTitle));
    }

    @Test
    public void orderHistoryLoaderGivesOneRowPerOrderOfAccountAndStore() {
        // The cursor is closed here because the caller owns it.
        try (Cursor cursor = new OrderHistoryLoader(context).loadOrderHistory()) {
            // acc1 at s1 has orders X and Y, while Z (store s2) and W (acc2) are left out, giving
            // 2 rows ordered by each order's smallest _id.
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("X", cursor.getString(cursor.getColumnIndexOrThrow("order_id")));
            // A CursorAdapter needs the _id column to be present.
            assertTrue(cursor.getColumnIndex("_id") >= 0);
            cursor.moveToNext();
            assertEquals("Y", cursor.getString(cursor.getColumnIndexOrThrow("order_id")));
        }
    }

    @Test
    public void orderHistoryDetailsLoaderLoadsTheOrdersEntries() {
        OrderDetails details = new OrderHistoryDetailsLoader(context, "X").loadOrderHistoryDetails();
        assertEquals("X", details.getHeader().getId());
        // Entries of X come back in _id order, with duplicates kept.
        assertEquals(Arrays.asList("A", "A", "C"), names(details.getEntries(), RefillEntry::getCode));
        // An order id with no entries gives null, not an empty order.
        assertNull(new OrderHistoryDetailsLoader(context, "unknown").loadOrderHistoryDetails());
    }

    @Test
    public void refillConfirmationLoaderConfirmsStoredOrders() {
        // The summary asks for codes A and B of order X; the stored X has A, A, C.
        RefillSummary summary = summary("X", "A", "B");
        ArrayList<RefillMedication> items = new ArrayList<>();
        RefillManager.getInstance().setSummary(summary);
        RefillManager.getInstance().setItems(items);
        RefillConfirmationLoader loader = new RefillConfirmationLoader(context);
        RefillConfirmationData data = (RefillConfirmationData) loader.loadInBackground();
        assertSame(summary, data.getSummary());
        assertSame(items, data.getItems());
        // Expected: the stored X entries whose code is in the summary, so A twice and no C. B is
        // absent from X and adds nothing.
        assertEquals(Arrays.asList("A", "A"), names(data.getConfirmedEntries(), RefillEntry::getCode));
        // The confirmed entries are new objects read from the database, not the summary's own
        // entries.
        assertNotSame(summary.getEntries().get(0), data.getConfirmedEntries().get(0));
    }

    @Test
    public void refillConfirmationLoaderConfirmsNothingWhenMatchingIsImpossible() {
        RefillConfirmationLoader loader = new RefillConfirmationLoader(context);
        // Each of the first four gives null: no entries, no header, an empty order id, or an order
        // id with no stored entries. X with only B matches nothing and gives an empty list
        // instead.
        assertNull(loader.getConfirmedEntries(summary("X")));
        assertNull(loader.getConfirmedEntries(summary(null, "A")));
        assertNull(loader.getConfirmedEntries(summary("", "A")));
        assertNull(loader.getConfirmedEntries(summary("V", "A")));
        assertTrue(loader.getConfirmedEntries(summary("X", "B")).isEmpty());
    }

    @Test
    public void guestRefillConfirmationLoaderConfirmsSummaryEntries() {
        // G has no stored entries, so the guest loader is expected to confirm the summary's
        // entries as they are.
        RefillSummary summary = summary("G", "A");
        GuestRefillManager.getInstance().setSummary(summary);
        GuestRefillManager.getInstance().setItems(new ArrayList<>());
        GuestRefillConfirmationLoader loader = new GuestRefillConfirmationLoader(context);
        RefillConfirmationData data = (RefillConfirmationData) loader.loadInBackground();
        assertSame(summary, data.getSummary());
        assertSame(GuestRefillManager.getInstance().getItems(), data.getItems());
        // The very same list object, not a copy or a database read.
        assertSame(summary.getEntries(), data.getConfirmedEntries());

        // With no summary the confirmation step is skipped, so the confirmed entries stay null.
        GuestRefillManager.getInstance().setSummary(null);
        assertNull(((RefillConfirmationData) loader.loadInBackground()).getConfirmedEntries());
    }

    @Test
    public void guestRefillLoaderCollectsGuestRefillData() {
        RefillSummary summary = summary("G", "A");
        GuestRefillManager.getInstance().setSummary(summary);
        GuestRefillLoader loader = new GuestRefillLoader(context);
        GuestRefillData data = loader.loadGuestRefill();
        assertEquals("acc1", data.getAccount().getAccountId());
        assertSame(summary, data.getSummary());
        assertEquals("Elm St", data.getProfile().getName());
        assertEquals(2, data.getProfiles().size());
        // Only Statin has refills left.
        assertEquals(Arrays.asList("Statin"), names(data.getRefillMedications(), RefillMedication::getName));

        db.delete("account", null, null);
        data = loader.loadGuestRefill();
        assertNull(data.getAccount());
        // GuestRefillManager still holds the guest summary, yet with no account it is not
        // returned.
        assertNull(data.getSummary());
    }

    @Test
    public void rxDataLoaderLoadsEveryPart() {
        RxDataLoader loader = new RxDataLoader(context);
        RxData data = loader.loadRxData();
        assertEquals("acc1", data.getAccount().getAccountId());
        assertEquals("Elm St", data.getProfile().getName());
        assertEquals(2, data.getProfiles().size());
        assertEquals(2, data.getCoupons().size());
        assertEquals(Arrays.asList("Statin"), names(data.getRefillMedications(), RefillMedication::getName));
        assertEquals(Arrays.asList("Statin", "Insulin"), names(data.getPrescriptions(), RefillMedication::getName));
        assertEquals("s1", data.getOrderContext().getStoreId());
        // The flat list follows map order, X's A, A, C then Y's B, with Z and W excluded.
        assertEquals(Arrays.asList("A", "A", "C", "B"), names(data.getOrders(), RefillEntry::getCode));
        assertEquals(Arrays.asList("A", "A", "C"), names(data.getOrdersByCode().get("X"), RefillEntry::getCode));
        // There are two keys, X and Y, since only their entries are acc1 at s1.
        assertEquals(2, data.getOrdersByCode().size());
        assertEquals(Arrays.asList("X", "Y"), names(data.getOrderSummaries(), summary -> summary.getHeader().getId()));
        assertEquals(2, data.getReminders().size());
        // Loading with an account also copies its ids into AppPreferences, replacing "old".
        assertEquals("acc1", AppPreferences.getInstance().getAccountId());
        assertEquals("s1", AppPreferences.getInstance().getStoreId());

        db.delete("account", null, null);
        // Reset to "old" to check that the next load leaves it alone.
        AppPreferences.getInstance().setAccountId("old");
        data = loader.loadRxData();
        assertNull(data.getAccount());
        // Reminders are null rather than loaded when there is no account, though reminders belong
        // to no account.
        assertNull(data.getReminders());
        assertEquals("old", AppPreferences.getInstance().getAccountId());
    }

    private void insert(String table, Object... values) {
        // Builds one placeholder per value, so 3 values give VALUES (?, ?, ?). At least one value
        // is needed, since repeat(-1) throws, and values bind in the table's column order.
        db.execSQL("INSERT INTO " + table + " VALUES (?" + ", ?".repeat(values.length - 1) + ")", values);
    }

    private void storeOrder(String accountId, String storeId, String orderId, String code) {
        // Null for _id lets SQLite assign the next id, which fixes the entry's place in _id order.
        insert("order_entry", null, accountId, storeId, orderId, code);
    }

    private static RefillSummary summary(String orderId, String... codes) {
        RefillSummary summary = new RefillSummary();
        // A null orderId leaves the header null, so summaries without one can be tested. Entries
        // are always set, and the list is empty when no codes are given.
        if (orderId != null) {
            summary.setHeader(new RefillHeader());
            summary.getHeader().setId(orderId);
        }
        summary.setEntries(new ArrayList<>());
        for (String code : codes) {
            RefillEntry entry = new RefillEntry();
            entry.setCode(code);
            summary.getEntries().add(entry);
        }
        return summary;
    }

    private static <T> List<String> names(List<T> items, Function<T, String> name) {
        // Maps each item to its string so that a list of models compares with a plain list.
        return items.stream().map(name).collect(Collectors.toList());
    }

    private static void await(List<Object> results, int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
        // posted deliveries run. The count must then match exactly, so an extra delivery also
        // fails.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

}
