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
		dealerInfo.startActivity(mapIntent);
	}
}
