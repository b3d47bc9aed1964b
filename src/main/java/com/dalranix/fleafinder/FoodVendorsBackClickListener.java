/*
 * Ends the FoodVendors activity on a click and then replaces the default exit animation with a
 * slide from the left and slide to the right.
 */
package com.dalranix.fleafinder;

import android.view.View;

// Handles the back button
class FoodVendorsBackClickListener implements View.OnClickListener
{
	FoodVendorsBackClickListener( FoodVendors foodVendors ) {
		this.foodVendors =foodVendors;
	}
	
	@Override
	public void onClick( View arg0 ) {
        this.foodVendors.finish();
        this.foodVendors.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

	}

	final FoodVendors foodVendors;

}
