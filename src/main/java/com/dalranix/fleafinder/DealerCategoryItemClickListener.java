/*
 * Starts a dealer search for the tapped category. The current search text goes along as the
 * keyword, and then the search screen closes.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalranix.fleafinder.data.ShowData;

class DealerCategoryItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SearchDealers activity;

	DealerCategoryItemClickListener(SearchDealers activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter position indexes ShowData.categoryIds directly, so the adapter order must match
		// that array entry for entry.
		String category = activity.categoryAdapter.getItemAt(position);
		Log.e("cateory", category + "===" + ShowData.categoryIds[position]);
		Intent dealers = new Intent(activity, Dealers.class);
		dealers.putExtra("CATEGORY_ID", ShowData.categoryIds[position]);
		dealers.putExtra("KEYWORD", activity.searchEdit
				.getText().toString());
		// STATUS true marks a category search. The keyword-only search sends false, together with
		// category id -1.
		dealers.putExtra("STATUS", true);
		activity.startActivity(dealers);
		// Finishing here takes the search screen off the back stack, and the transition call has
		// to come after finish to take effect.
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_from_right,
				R.anim.slide_to_left);
	}
}
