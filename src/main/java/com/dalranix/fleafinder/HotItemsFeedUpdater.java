/*
 * Posted to the UI thread by HotItemsFeedCallback, it hands the parsed listings to
 * HotItems.showListings; after a load failure those listings are null.
 */
package com.dalranix.fleafinder;

import java.util.Vector;

class HotItemsFeedUpdater implements Runnable {
    final HotItemsFeedCallback callback;
    private final Vector listings;

    HotItemsFeedUpdater(HotItemsFeedCallback callback, Vector listings) {
        this.callback = callback;
        this.listings = listings;
    }

    public void run() {
        callback.feedLoader.items.showListings(listings);
    }
}
