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
    private ListView listView;

    @Override
    public void initViews() {
        headingView.setText("All Dealers");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        listView = (ListView) inflater.inflate(R.layout.dealers, null);
        middleLayout.addView(listView, -1, -1);
        dealerAdapter = new DealerAdapter(this);
        listView.setAdapter(dealerAdapter);
        listView.setOnItemClickListener(new AllDealersItemClickListener(this));
        homeView.setOnClickListener(new AllDealersFinishListener(this));
        doneView.setOnClickListener(new CloseAllDealersListener(this));
        showProgress("loading..");
        new DealerListTask(this, -10, null, false).execute();
    }

    public void showAllDealers(Vector items) {
        dismissProgress();
        dealerAdapter.setItems(items);
    }
}
