/*
 * Turns pinch gestures into zoom on a ZoomableImageView by reading and writing that view's matrix
 * and zoom fields directly. Each onScale call multiplies the zoom level by the detector's factor
 * and clamps it to the view's zoom range. It then recomputes the scroll limits, scales the matrix,
 * and on zoom-out pulls the translation back inside those limits. The new matrix reaches the
 * screen when TouchPanListener calls setImageMatrix after feeding the event to the detector.
 */
package com.dalranix.fleafinder.controls;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final ZoomableImageView view;

    PinchZoomListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Mode 2 lets TouchPanListener pan on move events while two fingers are down.
        view.touchMode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float previousZoom = view.zoomLevel;
        float adjustedScaleFactor = detector.getScaleFactor();
        view.zoomLevel *= adjustedScaleFactor;

        if (view.zoomLevel > view.maxZoom) {
            view.zoomLevel = view.maxZoom;
            // Scale only by the part that reaches the cap. From 3.5 with a factor of 1.5 the level
            // would be 5.25, so it becomes 4 and the matrix scales by 4 / 3.5, about 1.14.
            adjustedScaleFactor = view.maxZoom / previousZoom;
        } else if (view.zoomLevel < view.minZoom)
        {
            view.zoomLevel = view.minZoom;
            adjustedScaleFactor = view.minZoom/previousZoom;
        }
        // This is how far the zoomed content overflows the view. For example, view width 1000,
        // offset 100 and zoom 2 give 2000 - 1000 - 400 = 600.
        view.maxScrollX = view.viewWidth * view.zoomLevel - view.viewWidth - (view.offsetX * 2) * view.zoomLevel;
        view.maxScrollY = view.viewHeight * view.zoomLevel - view.viewHeight - (view.offsetY * 2) * view.zoomLevel;

        // While the content still fits in either dimension, scale about the view center rather
        // than the pinch focus.
        if (view.baseContentWidth * view.zoomLevel <= view.viewWidth || view.baseContentHeight * view.zoomLevel <= view.viewHeight)
        {
            view.matrix.postScale(adjustedScaleFactor, adjustedScaleFactor, view.viewWidth / 2, view.viewHeight / 2);
            if (adjustedScaleFactor < 1){
                view.matrix.getValues(view.matrixValues);
                float transX = view.matrixValues[Matrix.MTRANS_X];
                float transY = view.matrixValues[Matrix.MTRANS_Y];
                if (adjustedScaleFactor < 1){
                    // Content narrower than the view is clamped only vertically, keeping the
                    // vertical translation between -maxScrollY and 0.
                    if (Math.round(view.baseContentWidth * view.zoomLevel) < view.viewWidth){
                        if(transY < -view.maxScrollY){
                            view.matrix.postTranslate(0, -(transY + view.maxScrollY));
                        }
                        else if (transY > 0){
                            view.matrix.postTranslate(0, -transY);
                        }
                    }
                    else if (transX < -view.maxScrollX){
                        view.matrix.postTranslate(-(transX + view.maxScrollX), 0);
                    }
                    else if (transX > 0){
                        view.matrix.postTranslate(-transX, 0);
                    }
                }
            }
        }
        else
        {
            // Once the content overflows both ways, scale about the pinch focus so the point under
            // the fingers stays put.
            view.matrix.postScale(adjustedScaleFactor, adjustedScaleFactor, detector.getFocusX(), detector.getFocusY());
            view.matrix.getValues(view.matrixValues);
            float transX = view.matrixValues[Matrix.MTRANS_X];
            float transY = view.matrixValues[Matrix.MTRANS_Y];
            if (adjustedScaleFactor < 1)
            {
                if (transX < -view.maxScrollX){
                    view.matrix.postTranslate(-(transX + view.maxScrollX), 0);
                }
                else if (transX > 0){
                    view.matrix.postTranslate(-transX, 0);
                }
                if (transY < -view.maxScrollY){
                    view.matrix.postTranslate(0, -(transY + view.maxScrollY));
                }
                else if (transY > 0){
                    view.matrix.postTranslate(0, -transY);
                }
            }
        }
        // Returning true marks the event handled, so the next getScaleFactor is relative to this
        // call, which is why the zoom level is multiplied rather than set.
        return true;
    }
}
