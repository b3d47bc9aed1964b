/*
 * Shows one image from the url extra across the middle layout, loaded by the application's shared
 * image loader. The launcher icon is shown while loading, for an empty url and on failure. Without
 * extras the image view stays empty. Home goes to CloseImageListener, and back only finishes.
 */
package com.dalranix.fleafinder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SingleImageView extends BaseActivity {


    private ImageView imageView;

    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    @Override
    public void initViews() {
        headingView.setText("Dealers");
        homeView.setText("Back");
        doneView.setVisibility(View.INVISIBLE);
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);


        // The image view is built in code rather than inflated, so it is added straight to the
        // middle layout.
        imageView=new ImageView(this);

        middleLayout.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        if(getIntent().getExtras()!=null)
        {
            // Caching in memory and on disk lets the same url show again without another download;
            // RGB_565 takes two bytes per pixel instead of the four used by ARGB_8888.
            displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            String url=getIntent().getExtras().getString("url");

            FleaFinderApplication.imageLoader.displayImage(url, imageView, displayOptions);
        }

        homeView.setOnClickListener(new CloseImageListener(this));
    }
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
