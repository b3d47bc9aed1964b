/*
 * Covers the hot-items list and the route map that both it and the dealer details screen open,
 * using real taps and polling with TestSupport.waitUntil for work done off the UI thread.
 * hotItemsList opens the list from a launched home screen and waits for its four rows. map pulls
 * the GoogleMap out of the route screen's support map fragment. showsPhoto tells a loaded photo
 * from the placeholder by bitmap width. Routes are checked through markers, polyline points and
 * toasts, and the start comes either from a simulated GPS fix or from coordinates put into
 * LocationPrefs beforehand.
 */
package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.fleafinder.controls.CustomGallery;
import com.dalranix.fleafinder.e.MapLocation;
import com.dalranix.fleafinder.maps.RouteMapActivity;
import com.dalranix.fleafinder.util.LocationPrefs;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotItemsRouteTest {
    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void hotItemsListEachItemWithImageAndName() {
        ListView list = hotItemsList(TestSupport.launch());
        // Names in row order. Row i is read with getChildAt(i), which works because hotItemsList
        // waited until all four rows were laid out.
        String[] names = {"Tole Painted Lantern Pair", "Walnut Victorian Parlor Table", "Cobalt Bird Stoneware Crock",
                "Hand-Hooked Wool Rug"};
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvDealerName)).getText().toString());
            // Waits on each row's photo in turn, so the loop only moves on once that row's image
            // has replaced the placeholder.
            TestSupport.waitUntil(() -> showsPhoto(row.findViewById(R.id.ivDealer)));
        }
    }

    @Test
    public void tappingHotItemOpensRouteMapAtPhotoPositionWithPhoto() {
        ListView list = hotItemsList(TestSupport.launch());
        HotItems hot = (HotItems) list.getContext();
        // Row 3 is tapped before row 0, so the check below shows that the route screen which
        // appears belongs to row 0 even though the other tap came first.
        list.performItemClick(list.getChildAt(3), 3, 3);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // the photos are read off the UI thread, so the taps return before a screen opens
        assertNull(shadowOf(hot).getNextStartedActivity());
        RouteMapActivity route = TestSupport.next(hot, RouteMapActivity.class);
        // hot4's photo has no position: its tap opened nothing
        assertNull(shadowOf(hot).getNextStartedActivity());
        assertFalse(hot.isFinishing());
        // The destination arrives as a serializable MapLocation under the key locationdo, carrying
        // row 0's coordinates and name as its description.
        MapLocation at = (MapLocation) route.getIntent().getSerializableExtra("locationdo");
        assertEquals(42.118, at.latitude, 1e-6);
        assertEquals(-72.205, at.longitude, 1e-6);
        assertEquals("Tole Painted Lantern Pair", at.description);
        // For a hot item the dealer panel stays hidden and the photo view is shown instead.
        // dealerRouteShowsDealerPanelAndMorePhotosGallery checks the opposite case.
        assertEquals(View.GONE, route.findViewById(R.id.llInfo).getVisibility());
        ImageView photo = route.findViewById(R.id.ivHotItem);
        assertEquals(View.VISIBLE, photo.getVisibility());
        TestSupport.waitUntil(() -> showsPhoto(photo));
        // the route from the default position is still on its way: let it finish within this test
        TestSupport.waitUntil(() -> !map(route).getPolylines().isEmpty());
    }

    @Test
    public void routeMapDrawsRouteFromCurrentFixAndStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a fresh GPS fix are set up before the list opens, so the route map has a
        // current position to start from. Both timestamps are stamped now so the fix counts as
        // recent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.1195);
        fix.setLongitude(-72.208);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        ListView list = hotItemsList(TestSupport.launch());
        list.performItemClick(list.getChildAt(1), 1, 1);
        GoogleMap map = map(TestSupport.next((HotItems) list.getContext(), RouteMapActivity.class));
        TestSupport.waitUntil(() -> !map.getPolylines().isEmpty());
        // Markers are read in the order they were added: index 0 is the start at the fix and index
        // 1 the destination.
        Marker start = map.getMarkers().get(0), destination = map.getMarkers().get(1);
        assertEquals(new LatLng(42.1195, -72.208), start.getPosition());
        assertEquals("42.11950, -72.20800, Brimfield, MA", start.getTitle());
        assertEquals("Walnut Victorian Parlor Table", destination.getTitle());
        assertEquals(42.1214, destination.getPosition().latitude, 1e-6);
        assertEquals(-72.2106, destination.getPosition().longitude, 1e-6);
        Polyline line = map.getPolylines().get(0);
        assertEquals(Color.RED, line.getColor());
        // Three points: the start, a corner and the destination. The corner pairs the
        // destination's latitude with the start's longitude, 42.1214 with -72.208.
        assertEquals(Arrays.asList(start.getPosition(), new LatLng(42.1214, -72.208), new LatLng(42.1214, -72.2106)),
                line.getPoints());
        // The toast gives distance in metres and duration in minutes. Both are matched as digit
        // runs so the served figures can vary, and the optional s accepts one min or several.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("DIstance:\\d+ m\nDuration:\\d+ mins?"));
        LocationPrefs prefs = new LocationPrefs(app);
        // The fix the route started from is written into LocationPrefs, so a later run without a
        // fix can fall back to it.
        assertEquals(42.1195, prefs.getDouble(LocationPrefs.LATITUDE_KEY, 0), 1e-9);
        assertEquals(-72.208, prefs.getDouble(LocationPrefs.LONGITUDE_KEY, 0), 1e-9);
    }

    @Test
    public void withoutFixRoutesFromStoredPositionAndToastsErrorForNoRoute() {
        // No permission or fix is set up here, so the route screen falls back to the stored
        // position, 42.118, -72.205. These are the same coordinates the second test checks for
        // hot1.
        LocationPrefs prefs = new LocationPrefs(RuntimeEnvironment.getApplication());
        prefs.putString(LocationPrefs.LATITUDE_KEY, "42.118");
        prefs.putString(LocationPrefs.LONGITUDE_KEY, "-72.205");
        ListView list = hotItemsList(TestSupport.launch());
        // hot1 was taken at the stored position, so the server finds no route (ZERO_RESULTS)
        list.performItemClick(list.getChildAt(0), 0, 0);
        GoogleMap map = map(TestSupport.next((HotItems) list.getContext(), RouteMapActivity.class));
        // Only the error has to be the latest toast. The fallback warning only has to have been
        // shown at some point. No route came back, so no markers are drawn.
        TestSupport.waitUntil(() -> "Error in finding Destination".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Unable to get current location. You are finding the route from your last location."));
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void dealerRouteShowsDealerPanelAndMorePhotosGallery() {
        HomeActivity home = TestSupport.launch();
        // Reaches the route screen along the dealer path: search list, dealer search, all dealers,
        // the first dealer's details, then the route button. Each TestSupport.next takes the
        // screen the previous one started.
        home.findViewById(R.id.btnSearch).performClick();
        SearchList search = TestSupport.next(home, SearchList.class);
        search.findViewById(R.id.btnSearchDealers).performClick();
        SearchDealers searchDealers = TestSupport.next(search, SearchDealers.class);
        searchDealers.findViewById(R.id.tvAllDealers).performClick();
        AllDealers all = TestSupport.next(searchDealers, AllDealers.class);
        ListView dealers = all.findViewById(R.id.lvDealers);
        // The dealer list fills in later, so row 0 is only tapped once a child exists.
        TestSupport.waitUntil(() -> dealers.getChildCount() > 0);
        dealers.performItemClick(dealers.getChildAt(0), 0, 0);
        DealerInfo info = TestSupport.next(all, DealerInfo.class);
        info.findViewById(R.id.btnRoute).performClick();
        RouteMapActivity route = TestSupport.next(info, RouteMapActivity.class);
        TestSupport.waitUntil(() -> !map(route).getPolylines().isEmpty());
        // Marker 1 is the destination, here the first dealer's position.
        assertEquals(new LatLng(42.12412, -72.20785), map(route).getMarkers().get(1).getPosition());

        assertEquals(View.VISIBLE, route.findViewById(R.id.llInfo).getVisibility());
        assertEquals("mdoyle@example.com", ((TextView) route.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("413-555-0142", ((TextView) route.findViewById(R.id.tvPhoneNumber)).getText().toString());
        assertEquals("Route 20, Brimfield, MA 01010", ((TextView) route.findViewById(R.id.tvAddress)).getText().toString());
        // Each category is followed by a space after the label, so the expected text ends in one.
        assertEquals("Categories:Furniture Country Primitives Baskets & Woodenware ",
                ((TextView) route.findViewById(R.id.tvCategories)).getText().toString());
        // More photos opens a dialog holding a CustomGallery. The wait covers its first photo
        // loading past the placeholder.
        route.findViewById(R.id.tvMorePhotos).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CustomGallery gallery = dialog.findViewById(R.id.cgHotItems);
        TestSupport.waitUntil(() -> gallery.getChildCount() > 0 && showsPhoto((ImageView) gallery.getChildAt(0)));
    }

    private static ListView hotItemsList(HomeActivity home) {
        home.findViewById(R.id.btnHotItems).performClick();
        HotItems hot = TestSupport.next(home, HotItems.class);
        ListView list = hot.findViewById(R.id.lvDealers);
        // Waits for exactly four rows because the hot-item tests index rows 0 to 3 with
        // getChildAt.
        TestSupport.waitUntil(() -> list.getChildCount() == 4);
        return list;
    }

    private static GoogleMap map(RouteMapActivity activity) {
        // The route layout holds a support map fragment with id map1, and its getMap gives the map
        // whose markers and polylines the tests read.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map1)).getMap();
    }

    /** The served photos are 160 px wide, the loading placeholder 48. */
    private static boolean showsPhoto(ImageView view) {
        // A drawable that is not a BitmapDrawable fails the instanceof check before the cast is
        // reached.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 160;
    }
}
