/*
 * Closes the FavouriteDealers activity when clicked and swaps its closing animation for a slide
 * from the left and slide out to the right.
 */
package com.dalranix.fleafinder;

import android.view.View;

class FavouriteDealersBackClickListener implements View.OnClickListener
{
	FavouriteDealersBackClickListener( FavouriteDealers favouriteDealers ) {
		this.favouriteDealers = favouriteDealers;
	}
	
	@Override
	public void onClick( View arg0 ) {
		  this.favouriteDealers.finish();
          this.favouriteDealers.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}

	final FavouriteDealers favouriteDealers;

}
