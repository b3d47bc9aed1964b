package com.dalranix.fleafinder.controls;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/* create the touch listener that passes the touch event to the */
/* scaling detector and does panning of the zoomed image */
class TouchPanListener implements View.OnTouchListener
{
    final ZoomableImageView view;

    TouchPanListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector runs first, so a pinch has already updated zoomLevel and the matrix
        // before the pan math reads them.
        view.scaleDetector.onTouchEvent(event);
        view.matrix.getValues(view.matrixValues);
        float transX = view.matrixValues[Matrix.MTRANS_X];
        float transY = view.matrixValues[Matrix.MTRANS_Y];
        PointF curr = new PointF(event.getX(), event.getY());
        // Single-finger drag sets mode 1 and a second finger sets mode 2. Lifting either finger
        // resets the mode to 0. The masked action leaves out the pointer index that a second
        // finger's down and up carry.
        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                view.lastTouch.set(event.getX(), event.getY());
                view.startTouch.set(view.lastTouch);
                view.touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                view.lastTouch.set(event.getX(), event.getY());
                view.startTouch.set(view.lastTouch);
                view.touchMode = 2;
                break;
            case MotionEvent.ACTION_UP:
                view.touchMode = 0;
                int xDiff = (int)Math.abs(curr.x - view.startTouch.x);
                int yDiff = (int)Math.abs(curr.y - view.startTouch.y);

				/* Moved less than 3 pixels in x and y directions, consider this a click */

                if (xDiff < 3 && yDiff < 3){
                    // A click fires only from ACTION_UP, and only if the finger ended within 3 px
                    // of where it went down.
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // && binds tighter than ||, so a two-finger gesture always pans, while a
                // one-finger drag pans only above minimum zoom.
                if(view.touchMode == 2 || view.touchMode == 1 && view.zoomLevel > view.minZoom){
                    float deltaX = curr.x - view.lastTouch.x;
                    float deltaY = curr.y - view.lastTouch.y;
                    float scrollX = deltaX;
                    float scrollY = deltaY;
                    // Rounded so float drift at zoom 1 does not make the fitted content look wider
                    // than the view.
                    float existingWidth = Math.round(view.baseContentWidth * view.zoomLevel);
                    float existingHeight = Math.round(view.baseContentHeight * view.zoomLevel);
                    if(existingWidth < view.viewWidth){
						/* Prevents scrolling to left and right */
                        scrollX = 0f;
						/* Prevents scrolling to top and bottom */
                        if(transY + deltaY > 0){
                            scrollY = -transY;
                        }
                        else if (transY + deltaY < -view.maxScrollY){
                            // Clamps the step so the translation lands exactly on -maxScrollY
                            // instead of going past it.
                            scrollY = -(view.maxScrollY + transY);
                        }
                    }
                    else if(existingHeight < view.viewHeight){
                        scrollY = 0f;
                        if(transX + deltaX > 0)
                            scrollX = -transX;
                        else if (transX + deltaX < -view.maxScrollX)
                            scrollX = -(view.maxScrollX + transX);
                    }
                    else
                    {
						/* Prevents scrolling to left and right */
                        if (transX + deltaX > 0) {
                            // Example: transX -350, deltaX -100, maxScrollX 400. -450 is past
                            // -400, so the else branch sets scrollX to -50 and the image stops at
                            // -400.
                            scrollX = -transX;
                        } else if (transX + deltaX < -view.maxScrollX) {
                            scrollX = -(view.maxScrollX + transX);
                        }

						/* Prevents scrolling to top and bottom */
                        if (transY + deltaY > 0)
                        {
                            scrollY = -transY;
                        }
                        else if (transY + deltaY < -view.maxScrollY)
                        {
                            scrollY = -(view.maxScrollY + transY);
                        }
                    }
                    view.matrix.postTranslate(scrollX, scrollY);
                    // Moves the reference point only after a pan, so each move event applies just
                    // the new distance.
                    view.lastTouch.set(curr.x, curr.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.touchMode = 0;
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        // Always consumes the touch, so clicks come only from performClick above.
        return true;
    }
}
