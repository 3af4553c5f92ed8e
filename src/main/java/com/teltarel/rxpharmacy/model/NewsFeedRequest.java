package com.teltarel.rxpharmacy.model;

/**
 * Asks for the feed items of one category.
 */
public class NewsFeedRequest {

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
