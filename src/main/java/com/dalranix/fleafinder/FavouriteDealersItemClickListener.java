/*
 * Opens DealerInfo for a tapped favourite: the Dealer at that adapter position supplies the
 * coordinates, name and image URLs for a MapLocation, and both objects go into the intent with the
 * activity as its context.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.e.MapLocation;

class FavouriteDealersItemClickListener implements AdapterView.OnItemClickListener
{
	FavouriteDealersItemClickListener( FavouriteDealers dealers ) {
		this.favouriteDealers = dealers;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
		Dealer dealer = (Dealer) this.favouriteDealers.adapter.getItem( position );
		MapLocation mapLocation = new MapLocation();
		// Latitude and longitude are parsed first and stored only when both succeed; any failure
		// sets both to one fixed default point.
		try {
			double locationLatitude = Double.parseDouble( dealer.latitude );
			double locationLongitude = Double.parseDouble( dealer.longitude );
			mapLocation.latitude =locationLatitude;
			mapLocation.longitude =locationLongitude;
		} catch ( Exception e ) {
			e.printStackTrace();
			// Default coordinates
			mapLocation.latitude =42.121193;
			mapLocation.longitude = -72.211678;
		}
		mapLocation.description =dealer.name;
		mapLocation.imageUrls =dealer.imageUrls;
		
		Intent intent = new Intent(this.favouriteDealers, DealerInfo.class);
	    // Compared with the plain dealer list's intent, the only difference is isFavourite being
	    // true.
	    intent.putExtra("fromDealer", true);
	    intent.putExtra("isFavourite", true);
		intent.putExtra("locationdo", mapLocation);
		intent.putExtra("dealerdo", dealer);
		
        this.favouriteDealers.startActivity(intent);
	}

	final FavouriteDealers favouriteDealers;

}
