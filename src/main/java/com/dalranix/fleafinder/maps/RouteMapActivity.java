/*
 * Shows a route from the user's location to a destination passed in the intent, with optional
 * dealer details beside the map. onCreate reads the extras, sets up the views, image loading,
 * text-to-speech and the map, then connects the location client. onConnected picks a start point
 * and calls fetchRoute, which runs a RouteTask. That task and the runnables it posts read and
 * write this activity's package-private fields, such as router, geoPoints, steps and
 * progressDialog. They finish on the UI thread, either drawing the route or showing an error.
 */
package com.dalranix.fleafinder.maps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.UiSettings;
import com.dalranix.fleafinder.R;
import com.dalranix.fleafinder.adapters.GalleryAdapter;
import com.dalranix.fleafinder.controls.CustomGallery;
import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.e.MapLocation;
import com.dalranix.fleafinder.util.LocationPrefs;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

/**
 * Registered as both listeners of the LocationClient created in onCreate, so the route request
 * waits for onConnected.
 */
public class RouteMapActivity extends android.support.v4.app.FragmentActivity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{
    //Location search
    private LocationClient locationClient; //Location Client
    private LocationRequest locationRequest; //Request for location
    /**
     * Start point of the route. onConnected sets it from the last known location or from saved
     * preferences, and RouteTask then reads it.
     */
    double latitude, longitude; //Coordinates of CurrentLocation
    /**
     * -1 marks an unset destination. fetchRoute refuses to route while either coordinate is still
     * -1, so an exact -1 from the intent is treated as unset too.
     */
    double destLatitude = -1, destLongitude = -1; //Coordinates of searched location
    /**
     * Index into steps of the leg the camera faces along. updateCamera needs stepIndex + 1 to
     * exist, and fetchRoute resets it to 0.
     */
    private int stepIndex = 0;
    /**
     * Replaced by a new instance each time RouteTask computes a route, then read by
     * RouteResultRunnable.
     */
    Router router;

    //Views
    private SupportMapFragment mapFragment;
    private LinearLayout infoLayout;
    private ImageView hotItemImageView,dealerImageView;
    private TextView dealerNameView, emailView, phoneView, addressView, categoriesView, headingView,morePhotosView;

    //Others
    private LocationPrefs preferences;
    /**
     * Route data that RouteResultRunnable copies from the router's result bundle before drawing.
     * geoPoints gives the polyline and steps gives the camera heading.
     */
    ArrayList<LatLng> geoPoints;
    ArrayList<LatLng> steps;
    String distance, duration, startAddress, endAddress,destinationName;
    /**
     * Read and replaced by ShowProgressRunnable and DismissProgressRunnable, which showProgress
     * and hideProgress post to the UI thread.
     */
    ProgressDialog progressDialog;
    /**
     * hotItems holds the dealer's image URLs and is set only when the intent arrives with
     * fromDealer true.
     */
    ArrayList<String> hotItems,instructions,geoPointDistances,maneuvers;
    GoogleMap map;
    LatLng startLatLng;
    Bundle routeResult;
    private ImageLoader imageLoader;
    private TextToSpeech tts;
    private DisplayImageOptions imageOptions;
    
    /**
     * Builds a cancelable dialog holding a gallery of the given image URLs. The gallery is
     * inflated from the hot_items layout and stretched to match its parent.
     */
    void showHotItems(ArrayList<String> items)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hot_items, null);
        CustomGallery gallery = (CustomGallery) view.findViewById(R.id.cgHotItems);
        gallery.setAdapter(new GalleryAdapter(this,items));
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(view);
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the
     * route_map_activity layout. It initializes the shared ImageLoader with the default
     * configuration. It also builds imageOptions, where the launcher icon stands in while loading,
     * for an empty URL and on failure, and RGB_565 uses two bytes per pixel instead of four.
     */
    private void initViews()
    {
        infoLayout = (LinearLayout) findViewById(R.id.llInfo);
        dealerImageView = (ImageView) findViewById(R.id.ivDealer);
        hotItemImageView = (ImageView) findViewById(R.id.ivHotItem);
        dealerNameView = (TextView) findViewById(R.id.tvDealerName);
        emailView = (TextView) findViewById(R.id.tvEmail);
        phoneView = (TextView) findViewById(R.id.tvPhoneNumber);
        addressView = (TextView) findViewById(R.id.tvAddress);
        categoriesView = (TextView) findViewById(R.id.tvCategories);
        headingView = (TextView) findViewById(R.id.tvHeading);
        morePhotosView = (TextView) findViewById(R.id.tvMorePhotos);
        
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_launcher)
        .showImageForEmptyUri(R.drawable.ic_launcher)
        .showImageOnFail(R.drawable.ic_launcher)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

        new ImageLoaderConfiguration.Builder(this)
        .threadPoolSize(10)
        .memoryCache(new WeakMemoryCache())
        .denyCacheImageMultipleSizesInMemory().threadPriority(5)
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.FIFO)
        .build();
        
    }
    
    /**
     * Turns the camera to face along the current route step, with a 40 degree tilt, at zoom 12 for
     * the overview or 17 otherwise. It does nothing unless the map exists and steps holds an entry
     * after stepIndex. With an empty list steps.size() - 1 is -1, so the check fails.
     */
    public void updateCamera(float bearing, LatLng position,boolean overview)
    {
        if(stepIndex < steps.size() -1 && map != null)
        {
        // Bearing from the current step towards the next one
        double heading = Math.atan2(steps.get(stepIndex).longitude - steps.get(stepIndex+1).longitude , steps.get(stepIndex).latitude - steps.get(stepIndex+1).latitude); 
        // atan2 gives radians in [-pi, pi]; converting to degrees and adding 180 yields [0, 360].
        // For example, if the next step is due north, the latitude difference is negative and the
        // longitude difference is 0. atan2 then gives pi, which becomes 180 degrees and then 360,
        // pointing north.
        heading = heading * (180 / Math.PI);
        heading = heading + 180;
        // Narrows the heading through its string form to the float that CameraPosition takes.
        bearing = Float.parseFloat(heading+"");
        DebugLog.log("angle", heading+"");
        
        if(overview)
        {
        CameraPosition oldPos = new CameraPosition(position, 12.0f, 40.0f, bearing);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(oldPos));
        }
        else
        {
        CameraPosition oldPos = new CameraPosition(position, 17.0f, 40.0f, bearing);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(oldPos));
        }
        }
    }
    
    @Override
    public void onConnected(Bundle bundle)
    {
        // getLastLocation can return null when no fix is known yet, which selects the fallback
        // branch.
        Location location = locationClient.getLastLocation();
        if (location != null)
        {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Saved as strings so that a later connection without a fix can fall back to them in
            // the else branch.
            preferences.putString(LocationPrefs.LATITUDE_KEY, latitude + "");
            preferences.putString(LocationPrefs.LONGITUDE_KEY, longitude + "");
            fetchRoute();
        }
        else
        {
            // Falls back to the last saved coordinates, or to fixed defaults if none were ever
            // saved.
            latitude = preferences.getDouble(LocationPrefs.LATITUDE_KEY, 42.121193);
            longitude = preferences.getDouble(LocationPrefs.LONGITUDE_KEY, -72.211678);
            fetchRoute();
            Toast.makeText(this, "Unable to get current location. You are finding the route from your last location.", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onDisconnected()
    {
        
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
    }

    /**
     * Posts to the UI thread so callers on any thread can use it. The title is empty, and a dialog
     * that is already showing only gets its message replaced.
     */
    public void showProgress(String str)
    {
        runOnUiThread(new ShowProgressRunnable(this, str,""));
    }

    /**
     * Posted the same way as showProgress, so a dismiss queued after a show runs after it.
     */
    public void hideProgress()
    {
        runOnUiThread(new DismissProgressRunnable(this));
    }
    
    /**
     * Makes the map visible and starts a background RouteTask. The result arrives later through
     * RouteResultRunnable, not as a return value.
     */
    void fetchRoute()
    {
        mapFragment.getView().setVisibility(View.VISIBLE);
        if(destLatitude != -1 && destLongitude != -1)
        {
            // Restarting at the first step keeps updateCamera's heading aligned with the new
            // route.
            stepIndex = 0;
            new RouteTask(this).execute();
        }
        else
        {
            Toast.makeText(this, "Unable to get location, Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_map_activity);
        
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        preferences = new LocationPrefs(this);
        
        initViews();
        headingView.setText("Route Map");
        // Without extras the destination stays -1, so fetchRoute later refuses to route.
        if(getIntent().getExtras() != null)
        {
            // The MapLocation under locationdo supplies the destination coordinates and the name
            // shown on the destination marker and in dealerNameView.
            MapLocation location = (MapLocation) getIntent().getSerializableExtra("locationdo");
            boolean showDealerDetail = getIntent().getBooleanExtra("fromDealer",false);
            
            destLatitude = location.latitude;
            destLongitude = location.longitude;
            destinationName = location.description;
            
            // fromDealer true shows the info panel, filled from the Dealer under dealerdo.
            // Otherwise the panel is hidden, and a single hot item image appears only if
            // hotItemURL was passed.
            if(showDealerDetail)
            {
                infoLayout.setVisibility(View.VISIBLE);
                Dealer dealer = (Dealer) getIntent().getSerializableExtra("dealerdo");
                hotItems = dealer.imageUrls;
                
                emailView.setText(dealer.email);
                phoneView.setText(dealer.phoneNumber);
                addressView.setText(dealer.address);
                
                if(dealer.categories != null && dealer.categories.size() > 0)
                {
                // Each name is followed by a space, so ["Toys", "Books"] gives "Categories:Toys
                // Books ".
                String categoryText = "Categories:";
                for (int categoryIndex = 0; categoryIndex < dealer.categories.size(); categoryIndex++)
                {
                    categoryText = categoryText + dealer.categories.get(categoryIndex) + " ";
                }
                categoriesView.setText(categoryText);
                }
                else
                categoriesView.setText("");
            }
            else
            {
                infoLayout.setVisibility(View.GONE);
                if(getIntent().hasExtra("hotItemURL"))
                {
                    hotItemImageView.setVisibility(View.VISIBLE);
                    // Spaces are encoded so the loader gets a valid URL; for example "a b.jpg"
                    // becomes "a%20b.jpg".
                    imageLoader.displayImage(getIntent().getExtras().getString("hotItemURL").replaceAll(" ", "%20"), hotItemImageView, imageOptions);
                }
                else
                hotItemImageView.setVisibility(View.GONE);
            }
            
            // The first image URL is used as the dealer image, but only if it exists and is
            // non-null.
            if(location.imageUrls != null && location.imageUrls.size() > 0 && location.imageUrls.get(0) != null)
            imageLoader.displayImage(((String) location.imageUrls.get(0)).replaceAll(" ", "%20"), dealerImageView, imageOptions);
            
            dealerNameView.setText(location.description);
        }
        
        // The TTS engine's listener and the click listener both hold this activity, and onDestroy
        // shuts the engine down.
        tts = new TextToSpeech(RouteMapActivity.this, new TtsInitListener(this));
        morePhotosView.setOnClickListener(new HotItemsClickListener(this));
        
        // Five seconds, expressed in milliseconds.
        locationRequest.setInterval(5 * 1000L);
        locationClient = new LocationClient(this, this, this);
        // connect returns before a connection exists. onConnected is called later and starts the
        // route fetch.
        locationClient.connect();
        
        // These lists stay empty until a route result replaces them, so updateCamera sees no steps
        // before then.
        instructions = new ArrayList<>();
        steps = new ArrayList<>();
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        // getMap returns null when the map can't be created on this device, and the settings below
        // are applied only when it exists.
        map = mapFragment.getMap();
        if (map != null)
        {
            map.setMapType(2);
            UiSettings settings = map.getUiSettings();
            settings.setZoomControlsEnabled(true);
            settings.setCompassEnabled(true);
            settings.setMyLocationButtonEnabled(true);
        }
        else
        {
            Toast.makeText(
                this,
                "Your device doesn't support Google map v2. Kindly download the Google play services/Google Settings for google Play.",
                Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // Releases the location connection and the speech engine held for this activity. stop
        // halts any speech before shutdown.
        locationClient.disconnect();
        if(tts != null)
        {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
