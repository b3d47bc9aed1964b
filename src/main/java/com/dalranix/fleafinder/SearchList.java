/*
 * Search hub screen. clickListener takes the clicked view's id and picks a target: dealer search,
 * porters, food vendors, or MapViewActivity for ATM, bathroom or parking locations. The chosen
 * screen starts with a right-to-left slide and this one finishes, so back from those screens does
 * not reach this one through the back stack.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

public class SearchList extends BaseActivity {
    private View contentView;

    @Override
    public void initViews() {
        hideKeyboard(this);
        headingView.setText("Search");
        topLayout1.setVisibility(View.VISIBLE);
        topLayout2.setVisibility(View.GONE);
        contentView = inflater.inflate(R.layout.search_list, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void clickListener(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnSearchDealers:
                intent = new Intent(this, SearchDealers.class);
                break;
            case R.id.btnAtmLocations:
                // The three map buttons send the same status and shareStatus values and differ
                // only in the location extra: ATM, portapotty or parking.
                intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("status", true);
                intent.putExtra("location", "ATM");
                intent.putExtra("shareStatus", false);
                break;
            case R.id.btnBathroomLocations:
                intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("status", true);
                intent.putExtra("location", "portapotty");
                intent.putExtra("shareStatus", false);
                break;
            case R.id.btnParkingLocations:
                intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("status", true);
                intent.putExtra("location", "parking");
                intent.putExtra("shareStatus", false);
                break;
            case R.id.btnFindPorters:
                intent = new Intent(this, FindPorters.class);
                break;
            case R.id.btnFoodVendors:
                intent = new Intent(this, FoodVendors.class);
                break;
        }

        // An id that matches no case leaves intent null, so nothing starts and this screen stays
        // open.
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            // Finishing after the start removes this screen from the back stack; SearchDealers'
            // back handler reopens it explicitly.
            finish();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
