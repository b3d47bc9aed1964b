/*
 * Lists the favourites saved by this installation. initViews starts DealerListTask with the
 * installation id, and showFavourites closes the progress dialog and fills the adapter.
 */
package com.dalranix.fleafinder;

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

    @Override
    public void initViews() {
        ListView listView = showList("Favourite Dealers");
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavouriteDealersItemClickListener(this));
        homeView.setOnClickListener(new FavouriteDealersBackClickListener(this));
        showProgress("loading..");
        // This three-argument form passes -20 and the id string, so the list depends on the id
        // stored on this device. The same id keys the saves made by SaveFavouriteClickListener.
        new DealerListTask(this, -20, InstallationId.getInstallationId(this)).execute();
    }

    public void showFavourites(Vector items) {
        dismissProgress();
        adapter.setItems(items);
    }
}
