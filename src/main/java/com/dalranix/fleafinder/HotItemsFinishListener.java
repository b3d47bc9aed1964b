/*
 * Closes the HotItems screen on a click and plays a left-to-right slide, so the screen exits
 * toward the right.
 */
package com.dalranix.fleafinder;

import android.view.View;

class HotItemsFinishListener  implements View.OnClickListener {

    final HotItems items;

    HotItemsFinishListener(HotItems items) {
        this.items = items;
    }

    public void onClick(View view) {
        items.finish();
        items.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
