/*
 * Opens the details screen for a dealer tapped in the all-dealers list. It turns the dealer's text
 * coordinates into a MapLocation and passes both objects along in the intent.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.e.MapLocation;

class AllDealersItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final AllDealers activity;

	AllDealersItemClickListener(AllDealers activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Dealer dealer = (Dealer) activity.dealerAdapter.getItem(position);
		MapLocation location = new MapLocation();
		// On failure both coordinates are reset together, so a null or non-numeric latitude or
		// longitude gives the fixed fallback point instead of a half-parsed pair.
		try {
			location.latitude = Double.parseDouble(dealer.latitude);
			location.longitude = Double.parseDouble(dealer.longitude);
		} catch (Exception e) {
			e.printStackTrace();
			location.latitude = 42.121193;
			location.longitude = -72.211678;
		}
		location.name = dealer.name;
		location.description = dealer.name;
		Intent detailsActivity = new Intent(activity, DealerInfo.class);
		detailsActivity.putExtra("fromDealer", true);
		detailsActivity.putExtra("isFavourite", false);
		detailsActivity.putExtra("locationdo", location);
		detailsActivity.putExtra("dealerdo", dealer);
		activity.startActivity(detailsActivity);
	}
}
