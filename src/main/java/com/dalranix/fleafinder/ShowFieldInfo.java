/*
 * Hub for show and field information. clickListener maps the clicked view's id to ShowSchedule,
 * for either the schedule or the field map, or to FieldInfo. It then starts that screen with a
 * right-to-left slide and finishes this one.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

public class ShowFieldInfo extends BaseActivity {
    private View contentView;

    @Override
    public void initViews() {
        hideKeyboard(this);
        titleView.setText("Show/FieldInfo");
        topLayout1.setVisibility(View.VISIBLE);
        topLayout2.setVisibility(View.GONE);
        contentView = inflater.inflate(R.layout.show_field_info, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void clickListener(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnShowSchedule:
                intent = new Intent(this, ShowSchedule.class);
                // The from extra picks ShowSchedule's image and heading: true gives the schedule,
                // false gives the field map.
                intent.putExtra("from", true);
                break;
            case R.id.btnFieldMap:
                intent = new Intent(this, ShowSchedule.class);
                intent.putExtra("from", false);
                break;
            case R.id.btnFiledInfo:
                intent = new Intent(this, FieldInfo.class);
        }

        // An id that matches no case leaves intent null, so nothing happens.
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        }
    }


    /**
     * After the default back handling, it finishes explicitly and slides out toward the right.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
