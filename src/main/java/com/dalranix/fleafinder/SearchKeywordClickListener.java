/*
 * Starts a keyword-only dealer search, or shows a toast when the search box is empty.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

class SearchKeywordClickListener implements
		android.view.View.OnClickListener {
	final SearchDealers activity;

	SearchKeywordClickListener(SearchDealers activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only an exactly empty box is refused. A keyword made only of spaces is sent as it is.
		if (!activity.searchEdit.getText().toString().equals("")) {
			Intent dealers = new Intent(activity, Dealers.class);
			// Category id -1 and STATUS false mark a search with no category.
			dealers.putExtra("CATEGORY_ID", -1);
			dealers.putExtra("KEYWORD", activity.searchEdit.getText()
					.toString());
			dealers.putExtra("STATUS", false);
			activity.startActivity(dealers);
		} else {
			activity.showToast("Enter Keyword");
		}
	}
}
