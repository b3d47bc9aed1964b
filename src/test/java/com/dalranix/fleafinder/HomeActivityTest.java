package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void launcherCopiesDatabaseShowsFeedAndOpensEachScreen() {
        HomeActivity home = TestSupport.launch();
        assertTrue(new File(home.getFilesDir(), "fleafinder.sqlite").length() > 0);

        TestSupport.waitUntil(() -> home.listView.getAdapter() != null && home.listView.getChildCount() > 0
                && ((ImageView) home.listView.getChildAt(0)).getDrawable() != null);
        assertTrue(home.listView.getAdapter().getItem(0) instanceof com.dalranix.fleafinder.e.Article);

        int[] buttons = {R.id.btnSearch, R.id.btnShowFieldInfo, R.id.btnHotItems, R.id.btnSaveLocation,
                R.id.btnSavedLocations, R.id.btnFavouriteDealers};
        Class<?>[] screens = {SearchList.class, ShowFieldInfo.class, HotItems.class, SaveLocation.class,
                SavedLocations.class, FavouriteDealers.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
