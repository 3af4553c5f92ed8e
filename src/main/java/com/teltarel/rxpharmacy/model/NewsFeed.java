/*
 * Pairs the feed items, which may be filtered to one category, with the full category list, which
 * no filter narrows.
 */
package com.teltarel.rxpharmacy.model;

import java.util.ArrayList;

public class NewsFeed {

    private ArrayList<FeedItem> items;
    private ArrayList<FeedCategory> categories;

    public ArrayList<FeedItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<FeedItem> items) {
        this.items = items;
    }

    public ArrayList<FeedCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<FeedCategory> categories) {
        this.categories = categories;
    }

}
