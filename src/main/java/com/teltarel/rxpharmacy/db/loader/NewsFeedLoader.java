/*
 * Loads feed items for the category id taken from the request, plus the full category list, into
 * one NewsFeed holder during a background load. The category id is captured once in the
 * constructor and is not reassigned afterwards, so a different category needs a new loader
 * instance. No account is read, because both feed queries take only the database and the category
 * id.
 */
package com.teltarel.rxpharmacy.db.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.teltarel.rxpharmacy.db.DatabaseHelper;
import com.teltarel.rxpharmacy.db.FeedQueries;
import com.teltarel.rxpharmacy.model.NewsFeed;
import com.teltarel.rxpharmacy.model.NewsFeedRequest;

public class NewsFeedLoader extends ContentLoader {

    private static final Uri contentUri = Uri.parse("content://com.teltarel.a1553893986.loader/news_feed");

    private String categoryId;

    public NewsFeedLoader(Context context, NewsFeedRequest request) {
        super(context);
        // A null request leaves categoryId null, and that null is passed unchanged to
        // getFeedItems.
        categoryId = (request == null) ? null : request.getCategoryId();
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Object loadInBackground() {
        return loadNewsFeed();
    }

    public NewsFeed loadNewsFeed() {
        NewsFeed data = new NewsFeed();
        Context context = getContext();
        SQLiteDatabase db = DatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase();

        data.setItems(FeedQueries.getFeedItems(db, categoryId));

        data.setCategories(FeedQueries.getFeedCategories(db));

        return data;
    }

    public static void notifyChanged(Context context) {
        context.getContentResolver().notifyChange(contentUri, null);
    }

}
