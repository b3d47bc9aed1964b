/*
 * Shows every dealer in one list. initViews builds the list screen with the done button made
 * visible, wires the row, home and done clicks, raises a progress dialog and starts
 * DealerListTask. showAllDealers then closes the dialog and hands the items to the adapter.
 */
package com.dalranix.fleafinder;

import android.view.View;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;
import com.dalranix.fleafinder.tasks.DealerListTask;

import java.util.Vector;

/**
 * Every dealer of the show.
 */
public class AllDealers extends BaseActivity {
    DealerAdapter dealerAdapter;

    @Override
    public void initViews() {
        ListView listView = showList("All Dealers");
        doneView.setVisibility(View.VISIBLE);
        dealerAdapter = new DealerAdapter(this);
        listView.setAdapter(dealerAdapter);
        listView.setOnItemClickListener(new AllDealersItemClickListener(this));
        homeView.setOnClickListener(new AllDealersFinishListener(this));
        doneView.setOnClickListener(new CloseAllDealersListener(this));
        showProgress("loading..");
        // The task is given -10, no keyword and false; the list stays empty behind the dialog
        // until showAllDealers receives the items.
        new DealerListTask(this, -10, null, false).execute();
    }

    public void showAllDealers(Vector items) {
        dismissProgress();
        dealerAdapter.setItems(items);
    }
}
