/*
 * Checks Router on fixed points. findRoute returns the status text, and after OK, getResult holds
 * the first leg in a Bundle: instructions, step distances and maneuvers, total distance and time,
 * both addresses, geo with every decoded point, and steps with each step's start point.
 * decodePolyline is also checked against three known points.
 */
package com.dalranix.fleafinder.maps;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @Test
    public void okRouteUnpacksFirstLegAndDecodesPolyline() throws Exception {
        Router router = new Router();
        LatLng start = new LatLng(42.118, -72.205), corner = new LatLng(42.1237, -72.205), end = new LatLng(42.1237, -72.2159);
        assertEquals("OK", router.findRoute(start, end));
        Bundle result = router.getResult();
        assertEquals(Arrays.asList("Head north toward 42.12370, -72.20500", "Turn left to head west toward 42.12370, -72.21590"),
                result.getStringArrayList("inst"));
        assertEquals(Arrays.asList("634 m", "899 m"), result.getStringArrayList("geopointsdis"));
        // A step with no maneuver gives an empty string, so the lists stay aligned by index.
        assertEquals(Arrays.asList("", "turn-left"), result.getStringArrayList("maneuver"));
        assertEquals("1.5 km", result.getString("dis"));
        assertEquals("18 mins", result.getString("dur"));
        assertEquals("42.11800, -72.20500, Brimfield, MA", result.getString("start_address"));
        assertEquals("42.12370, -72.21590, Brimfield, MA", result.getString("end_address"));
        assertEquals(Arrays.asList(start, corner, end), result.getParcelableArrayList("geo"));
        // steps holds only step start points, so it lacks the end point that geo has.
        assertEquals(Arrays.asList(start, corner), result.getParcelableArrayList("steps"));

        assertEquals(Arrays.asList(new LatLng(38.5, -120.2), new LatLng(40.7, -120.95), new LatLng(43.252, -126.453)),
                Router.decodePolyline("_p~iF~ps|U_ulLnnqC_mqNvxq`@"));
    }

    @Test
    public void statusOtherThanOkIsReturned() {
        LatLng end = new LatLng(42.1237, -72.2159);
        // A NaN latitude and a start equal to the end both come back as non-OK status text rather
        // than an exception.
        assertEquals("INVALID_REQUEST", new Router().findRoute(new LatLng(Double.NaN, -72.205), end));
        assertEquals("ZERO_RESULTS", new Router().findRoute(end, end));
    }
}
