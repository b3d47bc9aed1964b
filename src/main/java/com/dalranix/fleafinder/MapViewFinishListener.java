/*
 * Closes the MapViewActivity screen on a click and plays a left-to-right slide, so the screen
 * exits toward the right.
 */
package com.dalranix.fleafinder;

import android.view.View;

class MapViewFinishListener  implements View.OnClickListener{

    final MapViewActivity activity;

    MapViewFinishListener(MapViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
