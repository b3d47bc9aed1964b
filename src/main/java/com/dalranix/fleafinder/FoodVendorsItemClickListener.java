package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.e.MapLocation;

/**
 * Click Listener for the Item in Food Vendors
 */
class FoodVendorsItemClickListener implements AdapterView.OnItemClickListener
{
	FoodVendorsItemClickListener( FoodVendors foodVendors ) {
		this.foodVendors = foodVendors;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		Dealer dealer = (Dealer) this.foodVendors.adapter.getItem( position );
		
		MapLocation mapLocation = new MapLocation();
		try {
			// Coordinates arrive as strings; a null or unparsable value falls through to the catch
			// below.
			double locationLatitude = Double.parseDouble( dealer.latitude );
			double locationLongitude = Double.parseDouble( dealer.longitude );
			// Both values are assigned only after both parse, so a bad longitude also sends
			// latitude to the fallback.
			mapLocation.latitude =locationLatitude;
			mapLocation.longitude =locationLongitude;
		} catch ( Exception e ) {
			// could not find location so we use the default coordinates
			e.printStackTrace();
			mapLocation.latitude =42.121193;
			mapLocation.longitude = -72.211678;
		}
		mapLocation.description =dealer.name;
		mapLocation.imageUrls =dealer.imageUrls;
		
		Intent intent = new Intent(this.foodVendors, DealerInfo.class);
		
		// Same extras as the dealer list plus foodVendor; keys must match the ones DealerInfo
		// reads.
		intent.putExtra("isFavourite", false);
	    intent.putExtra("fromDealer", true);
	    //indicate we clicked on a food vendor
	    intent.putExtra("foodVendor",true);
	    //pass our location to display pop up and dealer to get data
		intent.putExtra("locationdo", mapLocation);
		intent.putExtra("dealerdo", dealer);
		
        this.foodVendors.startActivity(intent);
	}

	final FoodVendors foodVendors;

}
