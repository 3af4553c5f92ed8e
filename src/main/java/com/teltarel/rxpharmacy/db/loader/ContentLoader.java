package com.teltarel.rxpharmacy.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

/**
 * Base of every loader. Once started, it loads in the background, delivers the result and watches
 * getContentUri(): each change notified on that URI loads and delivers again. Reset stops the
 * watching.
 */
public abstract class ContentLoader extends AsyncTaskLoader<Object> {

    private final ContentObserver observer = new ForceLoadContentObserver();

    private boolean observing;

    private Object result;

    public ContentLoader(Context context) {
        super(context);
    }

    protected abstract Uri getContentUri();

    @Override
    public void deliverResult(Object data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (!observing) {
            getContext().getContentResolver().registerContentObserver(getContentUri(), false, observer);
            observing = true;
        }
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (observing) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observing = false;
        }
        result = null;
    }

}
