/*
 * Shows a zoomable image chosen by the boolean from extra, with a matching heading: the show
 * schedule when true, the field map when false. Home is handled by CloseScheduleListener. Back
 * reopens ShowFieldInfo, which finished itself when it opened this screen.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.dalranix.fleafinder.controls.ZoomableImageView;

public class ShowSchedule extends BaseActivity
{
    private View contentView;

    private void setupImage() {
        ZoomableImageView imageView = (ZoomableImageView)contentView.findViewById(R.id.ivZoom);
        // getExtras must not be null here; both ShowFieldInfo paths into this screen set the from
        // extra.
        boolean from = getIntent().getExtras().getBoolean("from");
        if (from) {
            headingView.setText("Schedule");
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.showschedules_hires));
        }
        else {
            headingView.setText("Field Map");
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brimfield_map));
        }
    }

    @Override
    public void initViews() {
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        contentView = inflater.inflate(R.layout.show_schedule, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Runs after inflation, because it looks the image view up inside contentView.
        setupImage();
        homeView.setOnClickListener(new CloseScheduleListener(this));
    }
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ShowFieldInfo.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
