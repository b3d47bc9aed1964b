/*
 * Covers the show-field-info screens and two web screens. showFieldInfo and open walk from a
 * launched home screen through ShowFieldInfo to a ShowSchedule screen, which both image buttons
 * share and which the tests tell apart by heading and image. shownImage reads back which drawable
 * resource the zoom view's bitmap was decoded from. The web tests call WebViewClient callbacks by
 * hand and then check the progress dialog, error toast and alert that follow. Backing out of each
 * screen must finish it and start its parent screen again.
 */
package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowInfoTest {
    /**
     * Passed to WebViewActivity in the URL extra. Both website tests check either that it was
     * loaded or that nothing was.
     */
    private static final String WEBSITE = "http://www.hollowoakantiques.example/";

    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    private static ShowFieldInfo showFieldInfo() {
        HomeActivity home = TestSupport.launch();
        home.findViewById(R.id.btnShowFieldInfo).performClick();
        return TestSupport.next(home, ShowFieldInfo.class);
    }

    private static ShowSchedule open(ShowFieldInfo info, int button) {
        info.findViewById(button).performClick();
        // Each info button finishes ShowFieldInfo as it opens the next screen, which is why back
        // has to start ShowFieldInfo again.
        assertTrue(info.isFinishing());
        return TestSupport.next(info, ShowSchedule.class);
    }

    private static int shownImage(ShowSchedule screen) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivZoom)).getDrawable()).getBitmap();
        // Gives the resource id the bitmap was decoded from, so the schedule image can be told
        // from the field map.
        return shadowOf(bitmap).getCreatedFromResId();
    }

    @Test
    public void showScheduleShowsScheduleImageAndBackReopensShowFieldInfo() {
        ShowSchedule schedule = open(showFieldInfo(), R.id.btnShowSchedule);
        assertEquals("Schedule", schedule.headingView.getText().toString());
        assertEquals(R.drawable.showschedules_hires, shownImage(schedule));
        schedule.onBackPressed();
        assertTrue(schedule.isFinishing());
        TestSupport.next(schedule, ShowFieldInfo.class);
    }

    @Test
    public void fieldMapShowsMapImage() {
        ShowSchedule map = open(showFieldInfo(), R.id.btnFieldMap);
        assertEquals("Field Map", map.headingView.getText().toString());
        assertEquals(R.drawable.brimfield_map, shownImage(map));
    }

    @Test
    public void fieldInfoListsShowsRowTapDoesNothingAndBackReopensShowFieldInfo() {
        ShowFieldInfo info = showFieldInfo();
        info.findViewById(R.id.btnFiledInfo).performClick();
        assertTrue(info.isFinishing());
        FieldInfo fieldInfo = TestSupport.next(info, FieldInfo.class);
        ListView list = fieldInfo.findViewById(R.id.lvDealers);
        // The list has 21 fixed rows. Rows are built with getView directly, so the first and the
        // last can both be checked without being on screen.
        assertEquals(21, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("BRIMFIELD ACRES NORTH", ((TextView) first.findViewById(R.id.tvDealerName)).getText().toString());
        assertEquals("www.brimfieldacresnorth.com", ((TextView) first.findViewById(R.id.tvWebsites)).getText().toString());
        assertEquals("413-245-9471", ((TextView) first.findViewById(R.id.tvPhoneNumber)).getText().toString());
        View last = list.getAdapter().getView(20, null, list);
        assertEquals("GRAND TRUNK ANTIQUE SHOW", ((TextView) last.findViewById(R.id.tvDealerName)).getText().toString());
        ImageView image = first.findViewById(R.id.ivDealer);
        // field1.png is 64 px wide, the loading placeholder 48.
        TestSupport.waitUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);

        // Tapping a row starts nothing and leaves the list open.
        list.performItemClick(first, 0, 0);
        assertNull(shadowOf(fieldInfo).getNextStartedActivity());
        assertFalse(fieldInfo.isFinishing());
        fieldInfo.onBackPressed();
        assertTrue(fieldInfo.isFinishing());
        TestSupport.next(fieldInfo, ShowFieldInfo.class);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void findPortersShowsPortersPageAndLoadErrorAndBackReopensSearchList() {
        HomeActivity home = TestSupport.launch();
        home.findViewById(R.id.btnSearch).performClick();
        SearchList search = TestSupport.next(home, SearchList.class);
        search.findViewById(R.id.btnFindPorters).performClick();
        assertTrue(search.isFinishing());
        FindPorters porters = TestSupport.next(search, FindPorters.class);
        // The porters page's WebView is the first child of middleLayout.
        WebView webView = (WebView) porters.middleLayout.getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://www.vendor-service.example/porters.html", url);
        // The loading dialog is already up when the screen opens. Calling onPageFinished by hand
        // must dismiss it.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, url);
        assertFalse(loading.isShowing());

        // A host lookup error gives a toast with the fixed prefix joined directly to the
        // description, then an alert titled Error with the description as its message.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("unable to loadnet::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage().toString());

        porters.onBackPressed();
        assertTrue(porters.isFinishing());
        TestSupport.next(porters, SearchList.class);
    }

    @Test
    public void websiteLoadsWithLoadingProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", WEBSITE);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        assertEquals(WEBSITE, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Here the progress dialog only appears on onPageStarted, while FindPorters shows one as
        // soon as it opens.
        client.onPageStarted(webView, WEBSITE, null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Loading...", shadowOf(progress).getMessage().toString());
        client.onPageFinished(webView, WEBSITE);
        assertFalse(progress.isShowing());
    }

    @Test
    public void websiteWithoutNetworkWarnsAndOkClosesScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, the screen loads no URL and shows the warning alert instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("URL", WEBSITE);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertNull(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.Warning), shadowOf(warning).getTitle().toString());
        assertEquals(app.getString(R.string.internet_msg), shadowOf(warning).getMessage().toString());
        // Clicking the positive button and then idling the main looper lets the dismissal and the
        // finish run before they are checked.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
        assertTrue(screen.isFinishing());
    }
}
