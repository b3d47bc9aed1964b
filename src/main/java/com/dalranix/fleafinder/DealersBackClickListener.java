/*
 * Closes the Dealers activity on click, then replaces its exit animation with a slide from left
 * and slide to right.
 */
package com.dalranix.fleafinder;

import android.view.View;

class DealersBackClickListener implements View.OnClickListener
{
	
	DealersBackClickListener( Dealers dealers ) {
		this.dealers = dealers;
	}

	@Override
	public void onClick( View arg0 ) {
        this.dealers.finish();
        this.dealers.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}

	final Dealers dealers;
}
