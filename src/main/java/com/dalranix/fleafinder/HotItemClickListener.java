package com.dalranix.fleafinder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.lang.GeoLocation;
import com.drew.metadata.exif.GpsDirectory;
import com.dalranix.fleafinder.e.MapLocation;
import com.dalranix.fleafinder.maps.RouteMapActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class HotItemClickListener implements AdapterView.OnItemClickListener {
    final HotItems items;

    HotItemClickListener(HotItems items) {
        this.items = items;
    }

    /**
     * Reads the tapped item's image on a thread of its own, as Android allows no network I/O on the
     * UI thread, takes the position stored in it, and opens the route map there. A download or
     * metadata error, or a photo with no position, leaves the screen unchanged.
     */
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        new Thread(() -> {
            try (InputStream in = new URL(items.adapter.getImageUrl(pos)).openStream()) {
                // read the GPS position stored in the image's metadata
                GeoLocation geoLocation = ((GpsDirectory) ImageMetadataReader.readMetadata(new BufferedInputStream(in), true).getDirectory(GpsDirectory.class)).getGeoLocation();
                double lati = geoLocation.getLatitude();
                double longi = geoLocation.getLongitude();

                Log.e("Latitude:", lati + "");
                Log.e("Longitude:", longi + "");
                MapLocation mapLocation = new MapLocation();
                mapLocation.latitude = lati;
                mapLocation.longitude = longi;
                // The item name becomes the map marker's title.
                mapLocation.description = items.adapter.getName(pos);
                Intent intent = new Intent(items, RouteMapActivity.class);
                intent.putExtra("fromDealer", false);
                intent.putExtra("hotItemURL", items.adapter.getImageUrl(pos));
                // Uses the same "locationdo" key that the map screens read.
                intent.putExtra("locationdo", mapLocation);
                items.runOnUiThread(() -> items.startActivity(intent));
            } catch (ImageProcessingException | IOException | NullPointerException ex) {
            }
        }).start();
    }

}
