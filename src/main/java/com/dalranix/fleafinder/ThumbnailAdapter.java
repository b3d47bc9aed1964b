/*
 * Feeds the thumbnail grid from the screen's imageUrls list, reading its size and entries on every
 * call. Each URL is loaded into a reused or new ImageView through the app's shared image loader,
 * using the screen's display options.
 */
package com.dalranix.fleafinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ThumbnailAdapter extends BaseAdapter {
	private final Context context;

	public ThumbnailAdapter(ThumbnailView activity, Context c) {
		this.activity = activity;
		context = c;
	}

	final ThumbnailView activity;

	@Override
	public int getCount() {
		return activity.imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, not the URL. The click listener looks the URL up in
		// imageUrls.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// create a new ImageView for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// if it's not recycled, initialize some attributes
			imageView = new ImageView(activity);
			// New cells are 150 by 150 pixels, center-cropped, with 8 pixels of padding on each
			// side. Recycled cells keep these settings.
			imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) convertView;
		}
		String urlTxt = activity.imageUrls.get(position);
		FleaFinderApplication.imageLoader.displayImage(urlTxt, imageView,
				activity.displayOptions);
		return imageView;
	}
}
