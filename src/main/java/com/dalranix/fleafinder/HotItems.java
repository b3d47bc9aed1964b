package com.dalranix.fleafinder;

import android.view.View;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;

import java.util.Vector;

/**
 * The hot items of the show feed, each with its image and name.
 */
public class HotItems extends BaseActivity {
    DealerAdapter adapter;
    private ListView listView;

    @Override
    public void initViews() {
        headingView.setText("Hot Items");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        listView = (ListView) inflater.inflate(R.layout.dealers, null);
        middleLayout.addView(listView, -1, -1);
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotItemClickListener(this));
        homeView.setOnClickListener(new HotItemsFinishListener(this));
        showProgress("loading..");
        new Thread(new HotItemsFeedLoader(this)).start();
    }

    public void showListings(Vector listings) {
        dismissProgress();
        adapter.setItems(listings);
    }
}
