/*
 * Holds one feed item's title, read from the feed_item table.
 */
package com.teltarel.rxpharmacy.model;

public class FeedItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
