/*
 * Drives ZoomableImageView with synthetic finger events and checks the zoom level and image matrix
 * that result. laidOut gives a view of exactly 400x400 holding a blank bitmap, touch turns x,y
 * pairs into one dispatched MotionEvent, and pinch chains touch calls into a two-finger gesture.
 * All events share the time field, so each test's gestures arrive in time order. The assertions
 * read zoomLevel and maxScrollX from the view directly and the image matrix through shown.
 */
package com.dalranix.fleafinder.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomableImageViewTest {
    /**
     * Event clock in ms: touch adds 20 per event, and each new gesture adds 1000 first so it
     * starts well apart from the last one.
     */
    private long time;

    private static ZoomableImageView laidOut(int bitmapWidth, int bitmapHeight) {
        ZoomableImageView view = new ZoomableImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888));
        // EXACTLY 400 fixes the size whatever the view would measure for itself, so every expected
        // number below rests on a 400x400 view.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 400, 400);
        return view;
    }

    private void touch(View view, int action, float... xy) {
        // Coordinates come as x,y pairs, one pair per pointer; pointer i gets id i, so the first
        // pair is always pointer 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        // Both down time and event time are the current clock; the trailing arguments are meta
        // state 0, button state 0, precision 1 and 1, device 0, edge flags 0, touchscreen source
        // and flags 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger rests at (0, 200), the other moves along y = 200 so the span goes from `from` to `to`. */
    private void pinch(View view, float from, float to) {
        time += 1000;
        // Pointer index 1, shifted into the index bits, marks the second finger as the one going
        // down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, 0, 200);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 0, 200, from, 200);
        // Ten equal steps; for 200 to 390 the moving finger goes to 219, 238 and so on up to 390.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 0, 200, from + (to - from) * i / 10, 200);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP | second, 0, 200, to, 200);
        touch(view, MotionEvent.ACTION_UP, 0, 200);
    }

    private static float[] shown(ZoomableImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void pinchKeepsZoomBetweenOneAndFour() {
        ZoomableImageView view = laidOut(800, 800);
        pinch(view, 200, 390);
        // One pinch that nearly doubles the span lifts zoom past 1.2 but not to the cap of 4.
        assertTrue(view.zoomLevel > 1.2f && view.zoomLevel < 4);
        pinch(view, 200, 390);
        pinch(view, 200, 390);
        // An exact 4 after two more pinches shows zoom stops at the upper limit instead of growing
        // on.
        assertEquals(4f, view.zoomLevel, 0f);
        float[] shown = shown(view);
        // The 800-pixel bitmap fits the 400-pixel view at scale 0.5, so zoom 4 shows it at 0.5 * 4
        // = 2.
        assertEquals(0.5f * 4, shown[Matrix.MSCALE_X], 1e-4);
        // The translation stays between 0 and -maxScrollX, so no gap opens at the left or right
        // edge.
        assertTrue(shown[Matrix.MTRANS_X] <= 0 && shown[Matrix.MTRANS_X] >= -view.maxScrollX);

        // Three shrinking pinches, span 390 to 200, must bring zoom down to exactly 1 and no
        // lower.
        for (int i = 0; i < 3; i++) {
            pinch(view, 390, 200);
        }
        assertEquals(1f, view.zoomLevel, 0f);
        shown = shown(view);
        assertEquals(0.5f, shown[Matrix.MSCALE_X], 1e-4);
        // Back at zoom 1 the image sits at its fitted place, with no offset.
        assertEquals(0f, shown[Matrix.MTRANS_X], 1e-3);
        assertEquals(0f, shown[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void liftingTheSecondFingerEndsThePan() {
        ZoomableImageView view = laidOut(800, 800);
        pinch(view, 200, 390);
        float[] before = shown(view);
        time += 1000;
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // After the second finger goes down and lifts again, moving the remaining finger by
        // -50,-50 must leave the translation unchanged, so lifting ends the pan.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 200, 200, 300, 300);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, 200, 200, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 150, 150);
        assertEquals(before[Matrix.MTRANS_X], shown(view)[Matrix.MTRANS_X], 1e-3);
        assertEquals(before[Matrix.MTRANS_Y], shown(view)[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void dragKeepsImageWithinItsBounds() {
        // The 400x300 bitmap fits the 400-wide view at scale 1, leaving it 300 high.
        ZoomableImageView view = laidOut(400, 300);
        pinch(view, 200, 390);
        float zoom = view.zoomLevel;
        // Above 4/3 the 300-pixel height exceeds 400, so requiring 1.5 ensures there is vertical
        // overflow to clamp against.
        assertTrue(zoom > 1.5f);
        time += 1000;
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        // A huge move right and down is clamped at offset 0 on both axes.
        touch(view, MotionEvent.ACTION_MOVE, 1200, 1200);
        assertEquals(0f, shown(view)[Matrix.MTRANS_X], 1e-3);
        assertEquals(0f, shown(view)[Matrix.MTRANS_Y], 1e-3);
        // A huge move the other way clamps to the most negative offsets; at zoom 2, for example,
        // that is -(800 - 400) = -400 in x and -(600 - 400) = -200 in y.
        touch(view, MotionEvent.ACTION_MOVE, -1800, -1800);
        // The fitted image is 400x300, so at this zoom it overflows the 400x400 view by these amounts.
        assertEquals(-(400 * zoom - 400), shown(view)[Matrix.MTRANS_X], 1e-2);
        assertEquals(-(300 * zoom - 400), shown(view)[Matrix.MTRANS_Y], 1e-2);
        touch(view, MotionEvent.ACTION_UP, -1800, -1800);
    }
}
