/*
 * On a click, runs the owning DealerInfo's search using its dealer's fieldOne value as the query;
 * the clicked view is ignored.
 */
package com.dalranix.fleafinder;

import android.view.View;

class DealerInfoFieldOneClickListener
	implements View.OnClickListener
{
	DealerInfoFieldOneClickListener( DealerInfo dealerInfo ) {
		this.dealerInfo = dealerInfo;
	}
	
	@Override
	public void onClick( View arg0 ) {
		dealerInfo.search( dealerInfo.dealer.fieldOne );
	}
	
	final DealerInfo dealerInfo;
}
