/*
 * On a click, runs the owning DealerInfo's search using its dealer's fieldTwo value as the query;
 * the clicked view is ignored.
 */
package com.dalranix.fleafinder;

import android.view.View;

class DealerInfoFieldTwoClickListener
	implements View.OnClickListener
{
	DealerInfoFieldTwoClickListener( DealerInfo dealerInfo ) {
		this.dealerInfo = dealerInfo;
	}
	
	@Override
	public void onClick( View arg0 ) {
		dealerInfo.search( dealerInfo.dealer.fieldTwo );	
	}
	
	final DealerInfo dealerInfo;

}
