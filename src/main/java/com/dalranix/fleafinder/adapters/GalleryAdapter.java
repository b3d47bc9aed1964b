/*
 * Backs a Gallery that appears endless: each constructor fills one image source, either a Vector
 * of Article objects or an ArrayList of URL strings, and getCount reports Integer.MAX_VALUE
 * whenever that source has entries. getView maps any position onto the source with a modulo and
 * builds a new centre-cropped ImageView that fills the gallery, passing the chosen URL to the
 * shared image loader.
 */
package com.dalranix.fleafinder.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalranix.fleafinder.FleaFinderApplication;
import com.dalranix.fleafinder.R;
import com.dalranix.fleafinder.e.Article;

import java.util.ArrayList;
import java.util.Vector;

public class GalleryAdapter extends BaseAdapter 
{
	public GalleryAdapter( Activity activity, ArrayList urls ) {
		this.activity = activity;
		this.urls = urls;
        this.imageOptions = new DisplayImageOptions.Builder()
                                .showImageOnLoading( R.drawable.ic_launcher )
                                .showImageForEmptyUri( R.drawable.ic_launcher )
                                .showImageOnFail( R.drawable.ic_launcher )
                                .cacheInMemory( true )
                                .cacheOnDisk( true )
                                .bitmapConfig( Bitmap.Config.RGB_565 )
                                .build();
	}
	
	public GalleryAdapter( Activity activity, Vector items ) {
		this.activity = activity;
		this.items = items;
        this.imageOptions = new DisplayImageOptions.Builder()
                                .showImageOnLoading( R.drawable.ic_launcher )
                                .showImageForEmptyUri( R.drawable.ic_launcher )
                                .showImageOnFail( R.drawable.ic_launcher )
                                .cacheInMemory( true )
                                .cacheOnDisk( true )
                                .bitmapConfig( Bitmap.Config.RGB_565 )
                                .build();
	}

	/////////////////////////////////////////////////////////////////
	@Override
	public int getCount() {
		// this allows the gallery to become infinite
		int size = 0;
		// items is checked first, and urls only when items is null, which holds because each
		// constructor sets just one of them.
		if ( this.items != null ) {
			if ( this.items.size() > 0 ) {
				// With 3 images, position 7 shows image 7 % 3 = 1, so scrolling wraps around
				// without end.
				size = Integer.MAX_VALUE;
			}
		} else if ( this.urls != null ) {
			if ( this.urls.size() > 0 ) {
				size = Integer.MAX_VALUE;
			}
		}
		
		return (size);
	}
	
	@Override
	public Object getItem( int id ) {
		// Unlike getView, no modulo is applied: positions past the Vector's end, and every
		// position of a urls-backed adapter, return the boxed Integer 0.
		if ( this.items != null ) {
			if ( this.items.size() > id ) {
				return this.items.get( id );
			}
		}
		return ( 0 );
	}
	
	@Override
	public long getItemId( int id ) {
		return (id);
	}
	
	@Override
	public View getView( int id, View view, ViewGroup arg2 ) {
		ImageView imageView = new ImageView( this.activity );
		imageView.setAdjustViewBounds( true );
		imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
		imageView.setLayoutParams( new Gallery.LayoutParams( Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT ) );	
        // A Vector that is present but empty falls to the urls branch, but getCount reports 0 rows
        // in that case, so the list does not ask for views.
        if ( this.items != null && this.items.size() > 0 ) {
        	FleaFinderApplication.imageLoader.displayImage( ((Article)this.items.get( id % this.items.size() )).getImageUrl(),
        			imageView, this.imageOptions );
        } else {
        	FleaFinderApplication.imageLoader.displayImage( (String) this.urls.get( id % this.urls.size() ),
        			imageView, this.imageOptions );
        }
		return (imageView);
	}
	
	
	private DisplayImageOptions imageOptions;
	private Vector items;
	private ArrayList urls;
	private Activity activity;
}
