/*
 * Lists dealers for a category or a keyword. initViews takes the id, keyword and STATUS from the
 * intent, raises a progress dialog and starts DealerListTask with them. showDealers closes the
 * dialog and fills the adapter with the results.
 */
package com.dalranix.fleafinder;

import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;
import com.dalranix.fleafinder.tasks.DealerListTask;

import java.util.Vector;

/**
 * Dealers of one category (STATUS true) or matching a keyword, loaded by a background task.
 */
public class Dealers extends BaseActivity {
    DealerAdapter adapter;

    @Override
    public void initViews() {
        ListView listView = showList("Dealers");
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DealersItemClickListener(this));
        homeView.setOnClickListener(new DealersBackClickListener(this));
        showProgress("loading..");
        // Missing extras fall back to -1, null and false. These are the values DealerInfo.search
        // sends for a keyword search, apart from the keyword itself.
        new DealerListTask(this, getIntent().getIntExtra("CATEGORY_ID", -1), getIntent().getStringExtra("KEYWORD"),
                getIntent().getBooleanExtra("STATUS", false)).execute();
    }

    public void showDealers(Vector items) {
        dismissProgress();
        adapter.setItems(items);
    }
}
