/*
 * Shows a menu screen with three buttons: one opens the map for saving a location, one opens it
 * for sharing, and one closes the screen. initViews hides both top bars, inflates save_locations
 * into the inherited middle layout, and then wires each button to its listener with this activity.
 */
package com.dalranix.fleafinder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class SaveLocation extends BaseActivity {
    private Button saveButton;
    private Button shareButton;
    private Button cancelButton;
    private View contentView;

    private void findViews() {
        saveButton = (Button) findViewById(R.id.btnSaveLocation);
        shareButton = (Button) findViewById(R.id.btnShareLocation);
        cancelButton = (Button) findViewById(R.id.btnCancel);
    }

    @Override
    public void initViews() {
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.GONE);
        contentView = inflater.inflate(R.layout.save_locations, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Must follow addView, because findViewById searches the activity's attached views and the
        // buttons live only in the inflated layout.
        findViews();
        saveButton.setOnClickListener(new OpenSaveLocationMapListener(this));
        shareButton.setOnClickListener(new OpenShareLocationMapListener(this));
        cancelButton.setOnClickListener(new FinishActivityListener(this));
    }
    /**
     * After the default back handling, it finishes explicitly and plays the left-to-right slide.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}
