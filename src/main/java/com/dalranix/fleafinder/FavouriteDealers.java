package com.dalranix.fleafinder;

import android.view.View;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;
import com.dalranix.fleafinder.tasks.DealerListTask;
import com.dalranix.fleafinder.util.InstallationId;

import java.util.Vector;

/**
 * The dealers that this installation saved as favourites.
 */
public class FavouriteDealers extends BaseActivity {
    DealerAdapter adapter;
    private ListView listView;

    @Override
    public void initViews() {
        headingView.setText("Favourite Dealers");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        listView = (ListView) inflater.inflate(R.layout.dealers, null);
        middleLayout.addView(listView, -1, -1);
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavouriteDealersItemClickListener(this));
        homeView.setOnClickListener(new FavouriteDealersBackClickListener(this));
        showProgress("loading..");
        new DealerListTask(this, -20, InstallationId.getInstallationId(this)).execute();
    }

    public void showFavourites(Vector items) {
        dismissProgress();
        adapter.setItems(items);
    }
}
