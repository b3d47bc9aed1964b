package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

import com.dalranix.fleafinder.maps.RouteMapActivity;

class OpenRouteMapListener implements
		android.view.View.OnClickListener {
	final DealerInfo dealerInfo;

	OpenRouteMapListener(DealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}

	@Override
	public void onClick(View v) {
		Intent mapIntent = new Intent(dealerInfo, RouteMapActivity.class);
		// Uses the same "locationdo" key as SingleLocationMap, carrying the dealer's location.
		mapIntent.putExtra("locationdo", dealerInfo.location);
		// The dealer goes along, so the route map shows its details and photos.
		mapIntent.putExtra("fromDealer", true);
		mapIntent.putExtra("dealerdo", dealerInfo.dealer);
		dealerInfo.startActivity(mapIntent);
	}
}
