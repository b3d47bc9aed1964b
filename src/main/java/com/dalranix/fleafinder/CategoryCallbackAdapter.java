/*
 * Receives parse results for the category feed and posts the parsed articles to the home screen's
 * UI thread, where CategoryAdapterUpdater fills the gallery; parsed listings are ignored.
 */
package com.dalranix.fleafinder;

import com.dalranix.fleafinder.g.ParseListener;

import java.util.Vector;

class CategoryCallbackAdapter implements ParseListener{
    final FeedLoader feedLoader;

    CategoryCallbackAdapter(FeedLoader feedLoader) {
        this.feedLoader = feedLoader;
    }

    @Override
    public void onArticlesParsed(Vector articles) {

        feedLoader.home.runOnUiThread(new CategoryAdapterUpdater(this, articles));
    }

    @Override
    public void onListingsParsed(Vector listings) {



    }
}
