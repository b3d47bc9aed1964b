/*
 * On a click, reads whatever text is in the DealerInfo's searchInput, possibly empty, and passes
 * it straight to its search method.
 */
package com.dalranix.fleafinder;

import android.view.View;

class DealerInfoSearchClickListener implements View.OnClickListener
{
	DealerInfoSearchClickListener( DealerInfo dealerInfo ) {
		this.dealerInfo = dealerInfo;
	}
	
	@Override
	public void onClick( View arg0 ) {
		String query = dealerInfo.searchInput.getText().toString();
		dealerInfo.search( query );
	}

	final DealerInfo dealerInfo;

}
