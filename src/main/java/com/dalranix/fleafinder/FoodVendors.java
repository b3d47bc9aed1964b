package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.DealerAdapter;
import com.dalranix.fleafinder.tasks.FoodVendorsTask;

import java.util.Vector;

/**
 * The show's food vendors, listed like dealers.
 */
public class FoodVendors extends BaseActivity {
    DealerAdapter adapter;
    private ListView listView;

    @Override
    public void initViews() {
        headingView.setText("Food Vendors");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        listView = (ListView) inflater.inflate(R.layout.dealers, null);
        middleLayout.addView(listView, -1, -1);
        adapter = new DealerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FoodVendorsItemClickListener(this));
        homeView.setOnClickListener(new FoodVendorsBackClickListener(this));
        showProgress("loading..");
        new FoodVendorsTask(this).execute();
    }

    public void showVendors(Vector items) {
        dismissProgress();
        adapter.setItems(items);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // SearchList finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, SearchList.class));
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
