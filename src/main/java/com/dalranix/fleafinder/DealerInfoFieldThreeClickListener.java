/*
 * On a click, runs the owning DealerInfo's search using its dealer's fieldThree value as the
 * query; the clicked view is ignored.
 */
package com.dalranix.fleafinder;

import android.view.View;

class DealerInfoFieldThreeClickListener
	implements View.OnClickListener
{
	DealerInfoFieldThreeClickListener( DealerInfo dealerInfo ) {
		this.dealerInfo = dealerInfo;
	}
	
	@Override
	public void onClick( View arg0 ) {
		dealerInfo.search( dealerInfo.dealer.fieldThree );
	}
	
	final DealerInfo dealerInfo;

}
