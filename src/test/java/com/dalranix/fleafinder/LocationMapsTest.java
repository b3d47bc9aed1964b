/*
 * Covers the map screens for search locations, saving, sharing and saved locations, each reached
 * by clicking through from a launched home screen. Fine location is granted before every test.
 * sendFix first lets the main looper run for a second and then feeds a GPS fix through the shadow
 * LocationManager, so screens that wait for a fix get one. openLocationMap, openSaveLocationMap
 * and save chain the clicks and check that each screen finishes as the next starts. save also
 * types details, taps done and waits for the map screen to finish. Results are read from markers,
 * the camera, started intents and the latest toast or dialog.
 */
package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.fleafinder.query.LocationQuery;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationMapsTest {
    /**
     * JUnit creates a new instance for each test, so this field holds the application Robolectric
     * set up for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void atmLocationsMarkEachDatabaseAtmAndBackReopensSearch() {
        MapViewActivity map = openLocationMap(R.id.btnAtmLocations);
        List<Marker> markers = map.googleMap.getMarkers();
        // Three ATM rows give three markers in database order, all titled ATM with the ATM icon.
        // The camera centres on the first one, 42.1156, -72.2009.
        assertEquals(3, markers.size());
        assertEquals(new LatLng(42.1156, -72.2009), markers.get(0).getPosition());
        assertEquals(new LatLng(42.1189, -72.2041), markers.get(1).getPosition());
        assertEquals(new LatLng(42.1231, -72.2108), markers.get(2).getPosition());
        for (Marker marker : markers) {
            assertEquals("ATM", marker.getTitle());
            assertEquals(R.drawable.marker_atm, marker.getIcon().getResourceId());
        }
        assertEquals(new LatLng(42.1156, -72.2009), map.googleMap.getCameraPosition().target);

        // openLocationMap saw the search list finish, so back has to start it again rather than
        // return to it.
        map.onBackPressed();
        assertTrue(map.isFinishing());
        assertEquals(SearchList.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bathroomAndParkingLocationsGetTheirOwnIcons() {
        int[] buttons = {R.id.btnBathroomLocations, R.id.btnParkingLocations};
        // Buttons, counts and icons pair by index: bathrooms give four markers and parking three.
        int[] counts = {4, 3};
        int[] icons = {R.drawable.marker_bathroom, R.drawable.marker_parking};
        for (int i = 0; i < buttons.length; i++) {
            List<Marker> markers = openLocationMap(buttons[i]).googleMap.getMarkers();
            assertEquals(counts[i], markers.size());
            for (Marker marker : markers) {
                assertEquals(icons[i], marker.getIcon().getResourceId());
            }
        }
    }

    @Test
    public void fieldInfoLocationsLeaveOutAtmBathroomAndParkingRowsAndAnEmptyTypeMarksNothing() {
        // HomeActivityTest shows that launching copies the database in, so launch comes before the
        // direct loadLocations query.
        TestSupport.launch();
        // the database holds only those three types
        assertEquals(0, LocationQuery.loadLocations("fieldInfo").size());
        // Built directly with the location extra set to fieldInfo. With zero rows of that type,
        // even a fix yields no marker.
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class,
                new Intent(app, MapViewActivity.class).putExtra("location", "fieldInfo")).setup().get();
        sendFix(42.1150, -72.2000);
        assertTrue(map.googleMap.getMarkers().isEmpty());
    }

    @Test
    public void saveLocationMarksTheFixAndSavesTheDetailsOnTheServer() {
        SaveLocationMap map = save(TestSupport.launch(), "Blue tent by the barn", 42.1189, -72.2041);
        // A successful save leaves one marker at the fix, titled for the action, and moves the
        // camera there.
        assertEquals("Location saved.", ShadowToast.getTextOfLatestToast());
        List<Marker> markers = map.googleMap.getMarkers();
        assertEquals(1, markers.size());
        assertEquals("Save Location", markers.get(0).getTitle());
        assertEquals(new LatLng(42.1189, -72.2041), markers.get(0).getPosition());
        assertEquals(new LatLng(42.1189, -72.2041), map.googleMap.getCameraPosition().target);
    }

    @Test
    public void doneWithoutDetailsAsksForThemAndSendsNothing() {
        SaveLocationMap map = openSaveLocationMap(TestSupport.launch(), R.id.btnSaveLocation);
        sendFix(42.1189, -72.2041);
        // The fix has arrived but the details field is still empty. Idling runs any posted work,
        // so the toast is the latest one and no dialog is left showing.
        map.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Details", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(map.isFinishing());
    }

    @Test
    public void shareSendsTheMapsLinkOfTheFixAndCancelCloses() {
        HomeActivity home = TestSupport.launch();
        SaveLocationMap map = openSaveLocationMap(home, R.id.btnShareLocation);
        sendFix(42.1201, -72.2063);
        // Sharing starts its intent as soon as the fix arrives, with no done tap. The link is
        // built from the fix's latitude and longitude joined by a plus.
        Intent share = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://maps.google.com/maps?z=12&t=m&q=loc:42.1201+-72.2063",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(map.isFinishing());

        // Opens the choice screen again from the same home to check that cancel finishes it
        // without starting anything.
        home.findViewById(R.id.btnSaveLocation).performClick();
        SaveLocation choice = TestSupport.next(home, SaveLocation.class);
        choice.findViewById(R.id.btnCancel).performClick();
        assertTrue(choice.isFinishing());
        assertNull(shadowOf(choice).getNextStartedActivity());
    }

    @Test
    public void savedLocationsListThisInstallationsSaveAndOpenItOnTheMap() {
        HomeActivity home = TestSupport.launch();
        // Saves first so the saved list holds this test's entry.
        save(home, "Red barn, north field", 42.1262, -72.2156);

        home.findViewById(R.id.btnSavedLocations).performClick();
        SavedLocations saved = TestSupport.next(home, SavedLocations.class);
        ListView list = (ListView) saved.findViewById(R.id.lvLocations);
        // Rows arrive later, so this waits until the adapter holds at least one.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // the server appends, so this test's save is the last one
        int last = list.getAdapter().getCount() - 1;
        // The row is built straight from the adapter, so the last entry can be checked and tapped
        // even if it is not laid out on screen.
        View row = list.getAdapter().getView(last, null, list);
        assertEquals("Red barn, north field", ((TextView) row.findViewById(R.id.tvDescription)).getText().toString());
        list.performItemClick(row, last, last);

        SingleLocationMap single = TestSupport.next(saved, SingleLocationMap.class);
        // SingleLocationMap uses a framework MapFragment with id map, unlike the route screen's
        // support fragment.
        GoogleMap map = ((MapFragment) single.getFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals("Red barn, north field", map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(42.1262, -72.2156), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(42.1262, -72.2156), map.getCameraPosition().target);
    }

    private MapViewActivity openLocationMap(int button) {
        HomeActivity home = TestSupport.launch();
        home.findViewById(R.id.btnSearch).performClick();
        SearchList search = TestSupport.next(home, SearchList.class);
        search.findViewById(button).performClick();
        // The search list must finish on the button click. The fix sent afterwards is 42.1150,
        // -72.2000.
        assertTrue(search.isFinishing());
        MapViewActivity map = TestSupport.next(search, MapViewActivity.class);
        sendFix(42.1150, -72.2000);
        return map;
    }

    private SaveLocationMap openSaveLocationMap(HomeActivity home, int button) {
        home.findViewById(R.id.btnSaveLocation).performClick();
        SaveLocation choice = TestSupport.next(home, SaveLocation.class);
        choice.findViewById(button).performClick();
        // Tapping either button closes the choice screen as the map screen opens.
        assertTrue(choice.isFinishing());
        return TestSupport.next(choice, SaveLocationMap.class);
    }

    private SaveLocationMap save(HomeActivity home, String details, double latitude, double longitude) {
        SaveLocationMap map = openSaveLocationMap(home, R.id.btnSaveLocation);
        sendFix(latitude, longitude);
        ((EditText) map.findViewById(R.id.edtDetails)).setText(details);
        map.findViewById(R.id.tvDone).performClick();
        // The save completes off the UI thread, so the helper polls until the screen finishes
        // instead of checking right after the tap.
        TestSupport.waitUntil(map::isFinishing);
        return map;
    }

    private void sendFix(double latitude, double longitude) {
        // runs the location client's onConnected and moves the clock on, so every fix is newer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Both timestamps come from the clocks after the one-second step above.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling delivers the location callback and any work it posts before the caller reads the
        // map.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
