/*
 * Drives the dealer screens end to end under Robolectric, from the home screen through search,
 * lists and dealer details. It checks the shown texts, the toasts and the intents each tap starts.
 * TestSupport supplies the app launch, the next started screen and polling waits. The private
 * helpers build on these to open the dealer search, read a list's names, open a row and capture a
 * started intent. Expected names and answers follow the data of the server the app talks to.
 */
package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.fleafinder.data.ShowData;
import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.e.MapLocation;
import com.dalranix.fleafinder.maps.RouteMapActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealerScreensTest {
    /**
     * Prefix of the image addresses the server returns; the photo test compares a full address
     * built from it.
     */
    private static final String IMAGES = "http://www.vendor-service.example/images/";

    /**
     * Destroys the shared loader after each test, so the next test's application start can
     * initialise it again.
     */
    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    /**
     * Goes home, then to the search list, then to the dealer search screen, each by a real button
     * click.
     */
    private static SearchDealers openSearchDealers() {
        HomeActivity home = TestSupport.launch();
        home.findViewById(R.id.btnSearch).performClick();
        SearchList searchList = TestSupport.next(home, SearchList.class);
        searchList.findViewById(R.id.btnSearchDealers).performClick();
        return TestSupport.next(searchList, SearchDealers.class);
    }

    /** Waits for the screen's dealer list and returns the names its rows show. */
    private static List<String> shownNames(Activity screen) {
        ListView list = screen.findViewById(R.id.lvDealers);
        // Waits for both data and laid-out rows, since openDealer later clicks a child view.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        // Rows come from getView with no recycled view, so rows below the visible area are read
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tvDealerName));
        }
        return names;
    }

    private static DealerInfo openDealer(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.lvDealers);
        // The position must be a laid-out row. getChildAt counts visible children, which match
        // adapter positions only while the list is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, position);
        return TestSupport.next(screen, DealerInfo.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent clickAndGetStarted(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so repeated calls each see only
        // their own click; null means nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void keywordSearchListsMatchingDealersWithImageNameAndEmail() {
        SearchDealers search = openSearchDealers();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("glass");
        search.findViewById(R.id.btnGO).performClick();
        Dealers dealers = TestSupport.next(search, Dealers.class);

        assertEquals(Arrays.asList("Lantern Hill Lighting", "Mid Mod Maven"), shownNames(dealers));
        // Row 1 is the second match, and its email comes from the same dealer as its name.
        View row = ((ListView) dealers.findViewById(R.id.lvDealers)).getChildAt(1);
        assertEquals("pcastellano@example.com", text(row, R.id.tvEmail));
        ImageView image = row.findViewById(R.id.ivDealer);
        // the server's photos are 160x120, the placeholder icon 48x48
        TestSupport.waitUntil(() -> image.getDrawable().getIntrinsicWidth() == 160);
    }

    @Test
    public void emptyKeywordAsksForOneAndStartsNoSearch() {
        SearchDealers search = openSearchDealers();
        // GO with the box untouched sends an empty keyword.
        search.findViewById(R.id.btnGO).performClick();
        assertEquals("Enter Keyword", ShadowToast.getTextOfLatestToast());
        // Null shows that the click started no screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void categoryTapListsThatCategorysDealers() {
        SearchDealers search = openSearchDealers();
        ListView categories = search.findViewById(R.id.lvCategories);
        // Finds the Glass row by name, so the test does not depend on its position in
        // ShowData.categoryNames.
        int glass = Arrays.asList(ShowData.categoryNames).indexOf("Glass");
        // The clicked view is built by getView, so the row need not be on screen.
        categories.performItemClick(categories.getAdapter().getView(glass, null, categories), glass, glass);
        Dealers dealers = TestSupport.next(search, Dealers.class);

        // The row carries 88 as its id; Dealers reads the extra with -1 as the fallback.
        assertEquals(88, dealers.getIntent().getIntExtra("CATEGORY_ID", -1));
        assertEquals(Arrays.asList("Mid Mod Maven"), shownNames(dealers));
    }

    @Test
    public void allDealersListsEveryDealerAndClosesFromHomeAndDone() {
        SearchDealers search = openSearchDealers();
        search.findViewById(R.id.tvAllDealers).performClick();
        AllDealers all = TestSupport.next(search, AllDealers.class);
        List<String> names = shownNames(all);
        // Eleven dealers, with the first and last names checked to pin the order.
        assertEquals(11, names.size());
        assertEquals("Hollow Oak Antiques", names.get(0));
        assertEquals("Little Acorn Folk Art", names.get(10));
        // Opening row 0 shows the same dealer in DealerInfo.
        assertEquals("Hollow Oak Antiques", text(openDealer(all, 0).getWindow().getDecorView(), R.id.tvDealerName));

        // Home finishes this AllDealers. The search screen below it is then reused to open a fresh
        // one.
        all.homeView.performClick();
        assertTrue(all.isFinishing());
        search.findViewById(R.id.tvAllDealers).performClick();
        AllDealers again = TestSupport.next(search, AllDealers.class);
        shownNames(again);
        // initViews makes done visible; isShown also needs every parent to be visible.
        assertTrue(again.doneView.isShown());
        again.doneView.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void favouriteDealersListsTheDealerSavedFromDealerInfo() {
        SearchDealers search = openSearchDealers();
        search.findViewById(R.id.tvAllDealers).performClick();
        AllDealers all = TestSupport.next(search, AllDealers.class);
        shownNames(all);
        DealerInfo info = openDealer(all, 0);
        // Opened from AllDealers without the favourite flag, so the button is shown.
        assertTrue(info.findViewById(R.id.btnFavourite).isShown());
        info.findViewById(R.id.btnFavourite).performClick();
        // The first answer depends on whether an earlier run already saved this dealer, so both
        // texts are accepted.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        String answer = ShadowToast.getTextOfLatestToast();
        assertTrue(answer, answer.equals("Hollow Oak Antiques saved to your favourites.")
                || answer.equals("Hollow Oak Antiques is already in your favourites."));
        // A second save of the same dealer must report it as already saved.
        info.findViewById(R.id.btnFavourite).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Hollow Oak Antiques is already in your favourites.", ShadowToast.getTextOfLatestToast());

        // A fresh home screen opens the favourites, so the list is loaded anew.
        HomeActivity home = TestSupport.launch();
        home.findViewById(R.id.btnFavouriteDealers).performClick();
        FavouriteDealers favourites = TestSupport.next(home, FavouriteDealers.class);
        // Found by name, since other favourites saved under this installation id may come first.
        int position = shownNames(favourites).indexOf("Hollow Oak Antiques");
        assertTrue(position >= 0);
        DealerInfo favourite = openDealer(favourites, position);
        assertEquals("Hollow Oak Antiques", text(favourite.getWindow().getDecorView(), R.id.tvDealerName));
        // Hidden because the favourites list starts DealerInfo with the isFavourite flag set.
        assertEquals(View.GONE, favourite.findViewById(R.id.btnFavourite).getVisibility());
    }

    @Test
    public void foodVendorsListsVendorsAndBackReopensSearchList() {
        HomeActivity home = TestSupport.launch();
        home.findViewById(R.id.btnSearch).performClick();
        SearchList searchList = TestSupport.next(home, SearchList.class);
        searchList.findViewById(R.id.btnFoodVendors).performClick();
        FoodVendors vendors = TestSupport.next(searchList, FoodVendors.class);

        // Four vendors, in the order the task returns them.
        assertEquals(Arrays.asList("Brimfield Lobster Shack", "Mama Rosa's Pizza & Subs", "Route 20 Fried Dough",
                "Quaboag Coffee Co."), shownNames(vendors));
        // Row 3 is the last vendor.
        DealerInfo info = openDealer(vendors, 3);
        assertEquals("Quaboag Coffee Co.", text(info.getWindow().getDecorView(), R.id.tvDealerName));
        // a vendor has no categories, so its category value asks for a keyword
        info.findViewById(R.id.tvFieldOne).performClick();
        assertEquals("Enter Keyword", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // onBackPressed finishes the vendor screen and starts SearchList, which the check after it
        // confirms.
        vendors.onBackPressed();
        assertTrue(vendors.isFinishing());
        TestSupport.next(vendors, SearchList.class);
    }

    /**
     * "teddy" matches exactly one dealer, which both DealerInfo tests use.
     */
    private static DealerInfo openToyDealer() {
        SearchDealers search = openSearchDealers();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("teddy");
        search.findViewById(R.id.btnGO).performClick();
        Dealers dealers = TestSupport.next(search, Dealers.class);
        assertEquals(Arrays.asList("Grandma's Attic Toys"), shownNames(dealers));
        return openDealer(dealers, 0);
    }

    @Test
    public void dealerInfoShowsTheDealerAndSearchesItsFirstThreeCategories() {
        DealerInfo info = openToyDealer();
        View screen = info.getWindow().getDecorView();
        // expected and ids are parallel arrays. Entries 8 to 10 are the first three categories, in
        // list order.
        String[] expected = {"Grandma's Attic Toys", "Linda Okafor", "508-555-0184", "lokafor@example.com",
                "Auction Acres, Route 20, Brimfield, MA 01010", "J&J PROMOTIONS", "J-5", "http://www.grandmasattictoys.example",
                "Toys & Trains", "Dolls & Accessories", "Games"};
        int[] ids = {R.id.tvDealerName, R.id.tvContactName, R.id.tvPhoneNumber, R.id.tvEmail, R.id.tvAddress,
                R.id.tvFieldName, R.id.tvSiteNumber, R.id.tvWebsite, R.id.tvFieldOne, R.id.tvFieldTwo, R.id.tvFieldThree};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(screen, ids[i]));
        }
        ImageView image = info.findViewById(R.id.ivDealer);
        // Waits until the dealer's first image, 160 pixels wide, is the drawable shown.
        TestSupport.waitUntil(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 160);

        // Each click is captured and consumed on its own. The fallback 0 makes a missing id fail
        // the check instead of matching -1.
        for (int i = 8; i < 11; i++) {
            Intent search = clickAndGetStarted(info, ids[i]);
            assertEquals(Dealers.class.getName(), search.getComponent().getClassName());
            assertEquals(expected[i], search.getStringExtra("KEYWORD"));
            assertEquals(-1, search.getIntExtra("CATEGORY_ID", 0));
        }
        // A last click is followed into Dealers to check that searching a dealer's own first
        // category lists that dealer.
        info.findViewById(R.id.tvFieldOne).performClick();
        assertTrue(shownNames(TestSupport.next(info, Dealers.class)).contains("Grandma's Attic Toys"));
    }

    @Test
    public void dealerInfoOpensPhotosWebsiteAndRoute() {
        DealerInfo info = openToyDealer();
        info.findViewById(R.id.btnPhotos).performClick();
        ThumbnailView thumbnails = TestSupport.next(info, ThumbnailView.class);
        GridView grid = thumbnails.findViewById(R.id.gridView);
        // Three thumbnails for this dealer. Tapping the third opens SingleImageView with that
        // image's address under "url".
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        SingleImageView single = TestSupport.next(thumbnails, SingleImageView.class);
        assertEquals(IMAGES + "dealer8-3.png", single.getIntent().getStringExtra("url"));

        // The website text opens WebViewActivity with the address under "URL", as
        // OpenWebsiteListener builds it.
        Intent web = clickAndGetStarted(info, R.id.tvWebsite);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.grandmasattictoys.example", web.getStringExtra("URL"));

        // The route intent carries the dealer's location and the dealer itself, under the same
        // keys DealerInfo read.
        Intent route = clickAndGetStarted(info, R.id.btnRoute);
        assertEquals(RouteMapActivity.class.getName(), route.getComponent().getClassName());
        MapLocation location = (MapLocation) route.getSerializableExtra("locationdo");
        // Coordinates are compared as doubles within 1e-9.
        assertEquals(42.11862, location.latitude, 1e-9);
        assertEquals(-72.21255, location.longitude, 1e-9);
        assertEquals("Grandma's Attic Toys", location.description);
        assertEquals("Grandma's Attic Toys", ((Dealer) route.getSerializableExtra("dealerdo")).name);
    }
}
