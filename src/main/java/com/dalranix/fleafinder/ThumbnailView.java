/*
 * Shows a grid of images whose URLs come from the list extra. The grid's adapter is a
 * ThumbnailAdapter built with this activity, and item clicks go to ThumbnailItemClickListener.
 * Without extras the grid gets no adapter and stays empty. Home goes to CloseThumbnailListener,
 * and back only finishes.
 */
package com.dalranix.fleafinder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ThumbnailView extends BaseActivity {


    private View contentView;

    private GridView gridView;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    ArrayList<String> imageUrls;


    @Override
    public void initViews() {
        headingView.setText("Dealers");
        homeView.setText("Back");
        doneView.setVisibility(View.INVISIBLE);
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);

        contentView = inflater.inflate(R.layout.thumbnail_view, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        gridView=(GridView)contentView.findViewById(R.id.gridView);

        if(getIntent().getExtras()!=null)
        {
            // Uses the same options as SingleImageView: the launcher icon shows while loading, for
            // an empty url and on failure, and results are cached in memory and on disk.
            displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();



            // Both package-private fields are assigned before the adapter is created, so the
            // adapter sees them set from its construction on.
            imageUrls=getIntent().getExtras().getStringArrayList("list");
            gridView.setAdapter(new ThumbnailAdapter(this,this));
        }




        // The click listener is attached even without extras, when the grid has no adapter and no
        // items to click.
        gridView.setOnItemClickListener(new ThumbnailItemClickListener(this));

        homeView.setOnClickListener(new CloseThumbnailListener(this));

    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
