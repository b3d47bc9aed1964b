/*
 * Launcher screen. initViews points ShowData at the files directory and makes sure the location
 * database exists there before the home layout goes in. It then starts FeedLoader on its own
 * thread to fill the gallery. clickListener maps each menu button id to its screen and starts it
 * with a forward slide, leaving this activity open underneath.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalranix.fleafinder.controls.CustomGallery;
import com.dalranix.fleafinder.d.DatabaseHelper;
import com.dalranix.fleafinder.data.ShowData;

/**
 * Launcher screen: the news feed's images in a gallery above the home menu.
 */
public class HomeActivity extends BaseActivity {
    CustomGallery gallery;
    private View contentView;

    @Override
    public void initViews() {
        topLayout1.setVisibility(View.VISIBLE);
        topLayout2.setVisibility(View.GONE);
        // The location database lives in the files dir; the first start copies it from the assets.
        ShowData.databaseDir = getFilesDir() + "/";
        new DatabaseHelper(this).ensureDatabase();
        contentView = inflater.inflate(R.layout.home, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Kept in a field for FeedLoader, which is handed only this activity.
        gallery = (CustomGallery) contentView.findViewById(R.id.cgFeed);
        // FeedLoader reads the network, so it runs off the UI thread.
        new Thread(new FeedLoader(this)).start();
    }

    /**
     * Each menu button opens its screen; this one stays below it.
     */
    public void clickListener(View v) {
        // An id not listed below leaves screen null, so the click does nothing.
        Class screen = null;
        switch (v.getId()) {
            case R.id.btnSearch:
                screen = SearchList.class;
                break;
            case R.id.btnShowFieldInfo:
                screen = ShowFieldInfo.class;
                break;
            case R.id.btnHotItems:
                screen = HotItems.class;
                break;
            case R.id.btnSaveLocation:
                screen = SaveLocation.class;
                break;
            case R.id.btnSavedLocations:
                screen = SavedLocations.class;
                break;
            case R.id.btnFavouriteDealers:
                screen = FavouriteDealers.class;
                break;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
            // Slides in from the right. The screens reached this way slide back out to the right
            // when they return.
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
