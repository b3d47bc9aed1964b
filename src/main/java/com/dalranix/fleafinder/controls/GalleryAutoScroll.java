/*
 * Advances the gallery one item right on each run, posting the next run first so the cycle repeats
 * every five seconds.
 */
package com.dalranix.fleafinder.controls;

import android.view.KeyEvent;

class GalleryAutoScroll implements Runnable {
    final CustomGallery gallery;
    GalleryAutoScroll(CustomGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.scheduleAutoScroll();
        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }
}
