/*
 * Search screen for dealers, with a keyword field, a GO button, a list of ShowData's category
 * names and an all-dealers link. The clicks go to SearchKeywordClickListener,
 * DealerCategoryItemClickListener and OpenAllDealersListener, each built with this activity, and
 * home closes the screen. Back returns to SearchList, and the keyword field is cleared each time
 * the screen stops.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.fleafinder.adapters.SearchDealersAdapter;
import com.dalranix.fleafinder.data.ShowData;

import java.util.Vector;

public class SearchDealers extends BaseActivity {
    EditText searchEdit;
    private ListView categoryList;
    private Button searchButton;
    SearchDealersAdapter categoryAdapter;
    private View contentView;
    private TextView allDealersText;

    private void findViews() {
        searchEdit = (EditText) contentView.findViewById(R.id.edtSearch);
        categoryList = (ListView) contentView.findViewById(R.id.lvCategories);
        searchButton = (Button) contentView.findViewById(R.id.btnGO);
        allDealersText = (TextView) contentView.findViewById(R.id.tvAllDealers);
        categoryAdapter = new SearchDealersAdapter(this);
        // The names are copied in order, so list position i matches ShowData.categoryNames[i]; for
        // example, position 0 shows the first name.
        Vector items = new Vector();
        for (int i = 0; i < ShowData.categoryNames.length; i++) {
            items.add(ShowData.categoryNames[i]);
        }
        categoryAdapter.setItems(items);
        categoryList.setAdapter(categoryAdapter);
        doneView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initViews() {
        // Hides any soft keyboard left open from the previous screen before the search field is
        // shown.
        hideKeyboard(this);
        headingView.setText("Search");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        contentView = inflater.inflate(R.layout.search_dealers, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        findViews();
        searchButton.setOnClickListener(new SearchKeywordClickListener(this));
        categoryList.setOnItemClickListener(new DealerCategoryItemClickListener(this));
        homeView.setOnClickListener(new CloseSearchDealersListener(this));
        allDealersText.setOnClickListener(new OpenAllDealersListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();

        // SearchList finishes itself when it opens this screen, so back starts it again instead of
        // relying on the back stack.
        Intent intent = new Intent(this, SearchList.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
     @Override
    protected void onStop() {
        super.onStop();
        // Because the field is cleared on stop, returning to this screen shows an empty search
        // field.
        searchEdit.setText("");
    }

}
