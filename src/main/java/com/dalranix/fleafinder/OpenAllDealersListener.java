/*
 * Click handler that opens the all-dealers list on top of the search screen with the
 * slide_from_right and slide_to_left pair. The search screen stays open, so back returns to it.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

class OpenAllDealersListener implements
		android.view.View.OnClickListener {
	final SearchDealers activity;

	OpenAllDealersListener(SearchDealers activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent allDealers = new Intent(activity, AllDealers.class);
		activity.startActivity(allDealers);
		activity.overridePendingTransition(R.anim.slide_from_right,
				R.anim.slide_to_left);
	}
}
