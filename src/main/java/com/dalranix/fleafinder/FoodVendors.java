/*
 * Lists the show's food vendors with the dealer row adapter. FoodVendorsTask loads them, and
 * showVendors closes the dialog and fills the list. Back goes to SearchList.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;
import com.dalranix.fleafinder.tasks.FoodVendorsTask;

import java.util.Vector;

/**
 * The show's food vendors, listed like dealers.
 */
public class FoodVendors extends BaseActivity {
    DealerAdapter adapter;

    @Override
    public void initViews() {
        ListView listView = showList("Food Vendors");
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FoodVendorsItemClickListener(this));
        homeView.setOnClickListener(new FoodVendorsBackClickListener(this));
        showProgress("loading..");
        // Only this activity is passed; the list stays empty until showVendors receives the items.
        new FoodVendorsTask(this).execute();
    }

    public void showVendors(Vector items) {
        dismissProgress();
        adapter.setItems(items);
    }

    /**
     * super.onBackPressed already finishes this screen. finish is called again after SearchList is
     * started, and the slide animation applies to that switch.
     */
    public void onBackPressed() {
        super.onBackPressed();
        // SearchList finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, SearchList.class));
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
