/*
 * Lists the locations saved for this installation. findViews shows progress, attaches an empty
 * SavedLocationsAdapter and starts a SavedLocationsTask with the installation id. showLocations
 * then hides the progress and gives the adapter the loaded items. Item clicks go to
 * SavedLocationItemClickListener, and home closes the screen.
 */
package com.dalranix.fleafinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.SavedLocationsAdapter;
import com.dalranix.fleafinder.util.InstallationId;

import java.util.Vector;

public class SavedLocations extends BaseActivity {
    SavedLocationsAdapter locationAdapter;
    private View contentView;
    private ListView listView;

    private void findViews() {
        showProgress("loading..");
        listView = (ListView) contentView.findViewById(R.id.lvLocations);
        locationAdapter = new SavedLocationsAdapter(this);
        listView.setAdapter(locationAdapter);
        new com.dalranix.fleafinder.tasks.SavedLocationsTask(this, InstallationId.getInstallationId(this)).execute();
    }

    @Override
    public void initViews() {
        headingView.setText("Saved Locations");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        contentView = inflater.inflate(R.layout.saved_locations, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // findViews uses contentView, so the layout is inflated first. listView is set only inside
        // findViews, so the item listener can be attached only after that call.
        findViews();
        listView.setOnItemClickListener(new SavedLocationItemClickListener(this));
        homeView.setOnClickListener(new CloseSavedLocationsListener(this));
    }

    /**
     * Hides the progress started in findViews, then replaces the adapter's items with the loaded
     * ones.
     */
    public void showLocations(Vector items) {
        dismissProgress();
        locationAdapter.setItems(items);
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}
