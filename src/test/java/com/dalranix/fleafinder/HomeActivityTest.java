/*
 * Drives the launcher screen under Robolectric. The first test launches HomeActivity, checks that
 * a non-empty database file is in the app's files directory and waits for the gallery to show its
 * first article image. It then clicks each of six menu buttons and checks the screen each one
 * starts, pairing the two arrays by index. The second test builds the activity by hand so it can
 * take it through pause, stop and destroy, and reads the main looper's schedule to see the pending
 * auto-scroll go away.
 */
package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.dalranix.fleafinder.controls.CustomGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.time.Duration;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @After
    public void stopImageLoader() {
        // ImageLoader is a process-wide singleton, so destroying it after each test keeps one
        // test's image loading from reaching the next.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void launcherCopiesDatabaseShowsFeedAndOpensEachScreen() {
        HomeActivity home = TestSupport.launch();
        assertTrue(new File(home.getFilesDir(), "fleafinder.sqlite").length() > 0);

        // The adapter and child checks come first so that getChildAt(0) and its cast are only
        // reached once a first gallery child exists.
        TestSupport.waitUntil(() -> home.gallery.getAdapter() != null && home.gallery.getChildCount() > 0
                && ((ImageView) home.gallery.getChildAt(0)).getDrawable() != null);
        assertTrue(home.gallery.getAdapter().getItem(0) instanceof com.dalranix.fleafinder.e.Article);

        int[] buttons = {R.id.btnSearch, R.id.btnShowFieldInfo, R.id.btnHotItems, R.id.btnSaveLocation,
                R.id.btnSavedLocations, R.id.btnFavouriteDealers};
        Class<?>[] screens = {SearchList.class, ShowFieldInfo.class, HotItems.class, SaveLocation.class,
                SavedLocations.class, FavouriteDealers.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's check sees
            // only the screen that click started.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void closingHomeStopsTheGalleryAutoScroll() {
        // Built through an ActivityController rather than TestSupport.launch so the test can drive
        // the later lifecycle steps itself.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        CustomGallery gallery = home.get().gallery;
        // its photos are in, so no load of theirs posts to the main looper any more
        TestSupport.waitUntil(() -> gallery.getChildCount() > 0 && IntStream.range(0, gallery.getChildCount())
                .allMatch(i -> ImageLoader.getInstance().getLoadingUriForView((ImageView) gallery.getChildAt(i)) == null));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // the next scroll is 5 s ahead
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        home.pause().stop().destroy();
        looper.idle();
        // A zero time means nothing is left on the main looper's schedule. idle only runs tasks
        // already due, so a scroll still scheduled 5 s ahead would have shown up here.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
