/*
 * Runs on the UI thread after category articles are parsed: it hides the home screen's progress
 * indicator and hands the parsed items to a new gallery adapter.
 */
package com.dalranix.fleafinder;

import com.dalranix.fleafinder.adapters.GalleryAdapter;

import java.util.Vector;

class CategoryAdapterUpdater implements Runnable {
    final CategoryCallbackAdapter callbackAdapter;
    private final Vector items;

    CategoryAdapterUpdater(CategoryCallbackAdapter callbackAdapter, Vector items) {
        this.callbackAdapter = callbackAdapter;
        this.items = items;
    }

    public void run() {
        callbackAdapter.feedLoader.home.dismissProgress();
        callbackAdapter.feedLoader.home.gallery.setAdapter(new GalleryAdapter(callbackAdapter.feedLoader.home, items));
    }
}
