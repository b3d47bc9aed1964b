/*
 * Lists the feed's hot items. HotItemsFeedLoader runs on its own thread, and showListings closes
 * the progress dialog and fills the dealer row adapter.
 */
package com.dalranix.fleafinder;

import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;

import java.util.Vector;

/**
 * The hot items of the show feed, each with its image and name.
 */
public class HotItems extends BaseActivity {
    DealerAdapter adapter;

    @Override
    public void initViews() {
        ListView listView = showList("Hot Items");
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotItemClickListener(this));
        homeView.setOnClickListener(new HotItemsFinishListener(this));
        showProgress("loading..");
        // A plain thread, not a task; the list stays empty behind the dialog until showListings
        // runs.
        new Thread(new HotItemsFeedLoader(this)).start();
    }

    public void showListings(Vector listings) {
        dismissProgress();
        adapter.setItems(listings);
    }
}
