/*
 * Receives parse results for the hot-items feed and posts the listings to the HotItems screen's UI
 * thread through HotItemsFeedUpdater; parsed articles are ignored.
 */
package com.dalranix.fleafinder;

import com.dalranix.fleafinder.g.ParseListener;

import java.util.Vector;

class HotItemsFeedCallback implements ParseListener {

    final HotItemsFeedLoader feedLoader;

    HotItemsFeedCallback(HotItemsFeedLoader feedLoader) {
        this.feedLoader = feedLoader;
    }

    @Override
    public void onArticlesParsed(Vector vector) {
    }

    @Override
    public void onListingsParsed(Vector listings) {
        // The parser calls this from the loader's thread, so the view update is posted rather than
        // done here.
        feedLoader.items.runOnUiThread(new HotItemsFeedUpdater(this, listings));
    }
}
