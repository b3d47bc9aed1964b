/*
 * Shows one dealer's details from the intent and turns them into actions. initViews inflates the
 * detail layout into the shared middle area and reads the dealer and its location from the extras.
 * It copies up to three categories into the dealer's tappable fields, fills the texts and wires
 * each button to a listener that is handed this activity. Those listeners work from the dealer,
 * location, image list and search box kept in fields here. search and showResult are the methods
 * they come back to.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.e.MapLocation;

import java.util.ArrayList;

/**
 * Details of the dealer passed under "dealerdo", with its location under "locationdo". Its first
 * three categories are tappable keyword searches.
 */
public class DealerInfo extends BaseActivity {
    Dealer dealer;
    MapLocation location;
    ArrayList<String> imageUrls;
    EditText searchInput;
    private View contentView;

    /**
     * Looks the view up in the inflated detail layout rather than the activity window and sets its
     * text, where a null text shows as empty. It returns the view so a caller can attach a click
     * listener in the same statement.
     */
    private TextView showText(int id, String text) {
        TextView textView = (TextView) contentView.findViewById(id);
        textView.setText(text);
        return textView;
    }

    @Override
    public void initViews() {
        headingView.setText("Dealer Info");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        // Inflated with no parent, then added to the middle area at match-parent size.
        contentView = inflater.inflate(R.layout.dealer_info, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Both extras are expected: without "dealerdo" the read of dealer.imageUrls just below
        // throws NullPointerException.
        dealer = (Dealer) getIntent().getSerializableExtra("dealerdo");
        location = (MapLocation) getIntent().getSerializableExtra("locationdo");
        imageUrls = dealer.imageUrls;
        // Writes into the dealer object itself, so listeners that read the dealer later see these
        // values. With categories ["Toys", "Games"], fieldOne is "Toys", fieldTwo "Games" and
        // fieldThree null. With no list at all, the three fields keep whatever the dealer already
        // held.
        if (dealer.categories != null) {
            dealer.fieldOne = dealer.categories.size() > 0 ? dealer.categories.get(0) : null;
            dealer.fieldTwo = dealer.categories.size() > 1 ? dealer.categories.get(1) : null;
            dealer.fieldThree = dealer.categories.size() > 2 ? dealer.categories.get(2) : null;
        }
        // Only the first image is shown here; the whole list stays in imageUrls for the photos
        // button.
        if (imageUrls != null && imageUrls.size() > 0) {
            FleaFinderApplication.imageLoader.displayImage(imageUrls.get(0), (ImageView) contentView.findViewById(R.id.ivDealer));
        }
        showText(R.id.tvDealerName, dealer.name);
        showText(R.id.tvContactName, dealer.contactName);
        showText(R.id.tvPhoneNumber, dealer.phoneNumber);
        showText(R.id.tvEmail, dealer.email);
        showText(R.id.tvAddress, dealer.address);
        showText(R.id.tvFieldName, dealer.fieldName);
        showText(R.id.tvSiteNumber, dealer.siteNumber);
        showText(R.id.tvWebsite, dealer.website).setOnClickListener(new OpenWebsiteListener(this));
        // Tapping a category value starts a keyword search in Dealers for that text, as the tests
        // check.
        showText(R.id.tvFieldOne, dealer.fieldOne).setOnClickListener(new DealerInfoFieldOneClickListener(this));
        showText(R.id.tvFieldTwo, dealer.fieldTwo).setOnClickListener(new DealerInfoFieldTwoClickListener(this));
        showText(R.id.tvFieldThree, dealer.fieldThree).setOnClickListener(new DealerInfoFieldThreeClickListener(this));
        // Kept in a field because the GO listener is handed only this activity.
        searchInput = (EditText) contentView.findViewById(R.id.edtSearch);
        contentView.findViewById(R.id.btnGO).setOnClickListener(new DealerInfoSearchClickListener(this));
        View favouriteButton = contentView.findViewById(R.id.btnFavourite);
        favouriteButton.setOnClickListener(new SaveFavouriteClickListener(this));
        // A dealer opened from the favourites is saved already.
        if (getIntent().getBooleanExtra("isFavourite", false)) {
            favouriteButton.setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.btnPhotos).setOnClickListener(new OpenThumbnailsListener(this));
        contentView.findViewById(R.id.btnRoute).setOnClickListener(new OpenRouteMapListener(this));
        homeView.setOnClickListener(new CloseDealerInfoListener(this));
    }

    /**
     * A keyword search in Dealers, as the search box of SearchDealers starts it.
     */
    void search(String keyword) {
        // A null or empty keyword stops here with a toast and starts nothing. A category field
        // left null by the copy above therefore asks for a keyword too.
        if (keyword == null || keyword.equals("")) {
            showToast("Enter Keyword");
            return;
        }
        Intent dealers = new Intent(this, Dealers.class);
        // Dealers reads these three extras. The keyword path always sends -1 as the id and false
        // as STATUS.
        dealers.putExtra("CATEGORY_ID", -1);
        dealers.putExtra("KEYWORD", keyword);
        dealers.putExtra("STATUS", false);
        startActivity(dealers);
    }

    /**
     * Result callback of SaveFavouriteTask: the server's answer.
     */
    public void showResult(String result) {
        // Closes the dialog that SaveFavouriteClickListener raised before starting the task, then
        // shows the answer text as it came.
        dismissProgress();
        showToast(result);
    }
}
