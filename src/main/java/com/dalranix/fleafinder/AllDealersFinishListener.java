/*
 * Closes the AllDealers screen on a click, then plays a slide animation so the screen leaves
 * toward the right.
 */
package com.dalranix.fleafinder;

import android.view.View;

class AllDealersFinishListener implements View.OnClickListener{

    final AllDealers dealers;

    AllDealersFinishListener(AllDealers dealers) {
        this.dealers = dealers;
    }

    public void onClick(View view) {
        dealers.finish();
        dealers.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
