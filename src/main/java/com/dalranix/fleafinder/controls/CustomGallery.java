package com.dalranix.fleafinder.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves one item per fling and advances by itself every 5 seconds.
 */
public class CustomGallery extends Gallery {
    private Handler handler;
    public CustomGallery(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        // The Handler is bound to the thread that builds the view, so the auto-scroll runs there.
        this.handler = new Handler();
        scheduleAutoScroll();
    }


    /**
     * Each GalleryAutoScroll run calls this again, so the cycle keeps repeating.
     */
    final void scheduleAutoScroll() {
        handler.postDelayed(new GalleryAutoScroll(this), 5 * 1000);
    }

    /**
     * The cycle stops while the gallery is off its window, so it holds neither the view nor its
     * screen, and starts again when the gallery comes back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacksAndMessages(null);
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Equal x counts as a left swipe, which advances.
     */
    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        if (e2.getX() > e1.getX())
        {
            return true;
        } else {
            return false;
        }
    }

    // Move a single item per fling instead of scrolling freely
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A rightward swipe shows the previous item.
        if (isSwipeRight(e1, e2)) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }

        return true; // Consume the event
    }
}
