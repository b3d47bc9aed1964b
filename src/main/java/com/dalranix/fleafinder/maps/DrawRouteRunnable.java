/*
 * Draws a computed route on the UI thread. It clears the map, marks the start and the destination,
 * joins the route points with a red polyline, and toasts the distance and duration. Everything it
 * reads comes from activity fields that RouteResultRunnable filled just before posting it. It
 * hides the progress dialog last.
 */
package com.dalranix.fleafinder.maps;

import android.graphics.Color;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dalranix.fleafinder.R;

class DrawRouteRunnable implements Runnable
{
    final RouteResultRunnable result;

    DrawRouteRunnable(RouteResultRunnable routeResultRunnable)
    {
        result = routeResultRunnable;
    }

    @Override
    public void run()
    {
        result.task.activity.map.clear();
        // Hue 210 is the azure marker hue, and the title is the start address from the route
        // result.
        result.task.activity.map.addMarker(new MarkerOptions().position(result.task.activity.startLatLng).title(result.task.activity.startAddress).icon(BitmapDescriptorFactory.defaultMarker(210.0f)));
        result.task.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(result.task.activity.startLatLng, 12.0f));
        result.task.activity.map.addMarker(new MarkerOptions().position(result.task.destination).title(result.task.activity.destinationName).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_store)));
        // Each moveCamera replaces the previous view, so the camera ends up at the destination at
        // zoom 12 unless updateCamera below moves it.
        result.task.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(result.task.destination, 12.0f));
        PolylineOptions polylineOptions = new PolylineOptions().width(12.0f).color(Color.RED);
        // Points are added in route order, so the 12 pixel wide line follows the route from start
        // to end.
        for(int i = 0; i < result.task.activity.geoPoints.size(); i++)
        {
            polylineOptions.add( result.task.activity.geoPoints.get(i));
        }
        result.task.activity.map.addPolyline(polylineOptions);

        Toast.makeText(result.task.activity, "DIstance:" + result.task.activity.distance + "\nDuration:" + result.task.activity.duration, Toast.LENGTH_LONG).show();
        LatLng center = new LatLng(result.task.activity.latitude, result.task.activity.longitude);
        // Recenters on the current location at overview zoom 12, but only when steps holds at
        // least two points; otherwise the destination view set above stays.
        result.task.activity.updateCamera(0, center,true);
        
        result.task.activity.hideProgress();
    }
}
