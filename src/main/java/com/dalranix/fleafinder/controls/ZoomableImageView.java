/*
 * Shows a bitmap through a matrix and fits and centers it on each measure pass. PinchZoomListener
 * and TouchPanListener zoom and pan it through the package-visible fields below. setImageBitmap
 * must have recorded the bitmap size before onMeasure divides by it.
 */
package com.dalranix.fleafinder.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

@SuppressWarnings("UnusedDeclaration")
public class ZoomableImageView extends ImageView {
	Matrix matrix = new Matrix();
	// 0 = none, 1 = drag, 2 = zoom
	int touchMode = 0;
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	float minZoom = 1f;
	float maxZoom = 4f;
	float zoomLevel = 1f;

	/**
	 * Size of the fitted bitmap at zoom level 1, in view pixels.
	 */
	float baseContentWidth, baseContentHeight;
	float maxScrollX, maxScrollY;
	float viewWidth, viewHeight;
	float bitmapWidth, bitmapHeight;
	float offsetX, offsetY;
	float[] matrixValues;
	ScaleGestureDetector scaleDetector;
	Context context;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
		// onMeasure replaces this with the fit-and-center matrix as soon as it runs.
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new TouchPanListener(this));
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		float scaleWidth = (viewWidth / bitmapWidth);
		float scaleHeight = (viewHeight / bitmapHeight);
		float actualZoom = Math.min(scaleWidth, scaleHeight);
		// Fit the bitmap into the view and center it
		matrix.setScale(actualZoom, actualZoom);
		setImageMatrix(matrix);

		// Each measure pass resets zoom to 1 and rebuilds the matrix from setScale, which drops
		// any pan or zoom.
		zoomLevel = 1.f;
		// Example: a 1000x800 view and a 2000x1000 bitmap give a scale of 0.5 and an image of
		// 1000x500. That makes offsetX 0 and offsetY (800 - 500) / 2 = 150.
		offsetY = viewHeight - (bitmapHeight * actualZoom);
		offsetX = viewWidth - (bitmapWidth * actualZoom);

		offsetY = offsetY / 2.f;
		offsetX = offsetX / 2.f;
		matrix.postTranslate(offsetX, offsetY);
		baseContentWidth = viewWidth - offsetX * 2;
		baseContentHeight = viewHeight - offsetY * 2;

		// At zoom 1 these equal -2 x offset, so -300 vertically in the example.
		maxScrollX = viewWidth * zoomLevel - viewWidth - (offsetX * 2) * zoomLevel;
		maxScrollY = viewHeight * zoomLevel - viewHeight - (offsetY * 2) * zoomLevel;
		setImageMatrix(matrix);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmapWidth = bm.getWidth();
		bitmapHeight = bm.getHeight();
	}
	public void setMaxZoom(float max) {
		this.maxZoom = max;
	}
}
