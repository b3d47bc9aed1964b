/*
 * Supplies Dealer rows to a list: setItems stores a copy of the given Vector and refreshes, and
 * getView inflates a fresh dealers_item row showing the dealer's first image, name and email. The
 * launcher icon stands in while loading, for an empty URI and on failure, with memory and disk
 * caching and RGB_565 bitmaps.
 */
package com.dalranix.fleafinder.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalranix.fleafinder.FleaFinderApplication;
import com.dalranix.fleafinder.R;
import com.dalranix.fleafinder.e.Dealer;

import java.util.Vector;

public class DealerAdapter extends BaseAdapter
{	
	public DealerAdapter( Activity activity ) {
		this.activity = activity;
        this.imageOptions = new DisplayImageOptions.Builder()
                                .showImageOnLoading( R.drawable.ic_launcher )
                                .showImageForEmptyUri( R.drawable.ic_launcher )
                                .showImageOnFail( R.drawable.ic_launcher )
                                .cacheInMemory( true )
                                .cacheOnDisk( true )
                                .bitmapConfig( Bitmap.Config.RGB_565 )
                                .build();
	}

	/**
	 * Returns the first image URL of the dealer at position, or an empty string when items is
	 * unset, the position is past the end, or the dealer's image list is null or empty.
	 */
	public String getImageUrl( int position ) {
		if ( items != null ) {
			if ( this.items.size() > position ) {
				if ( ((Dealer)this.items.get( position )).imageUrls != null ) {
					if ( ((Dealer)this.items.get( position )).imageUrls.size() > 0 ) {
						return ( (Dealer)this.items.get( position )).imageUrls.get( 0 );
					}
				}
			}
		}
		
		return ("");
	}
	
	public void setItems( Vector items ) {
		if ( items == null ) {
			items = new Vector();
		}
		// The clone is shallow: later changes to the caller's Vector do not change the rows, but
		// the Dealer objects are shared with the caller.
		this.items = (Vector)items.clone();
		this.notifyDataSetChanged();
	}
	
	/**
	 * Falls back to an empty string when items is unset or position is out of range; a dealer
	 * whose name is null still returns null.
	 */
	public String getName( int position ) {
		if ( this.items != null ) {
			if ( this.items.size() > position ) {
				return ((Dealer)this.items.get( position )).name;
			}
		}
		
		return ("");
	}
	
	/////////////////////////////////////////////////////////////////
	@Override
	public int getCount() {
		// Stays 0 until setItems runs, so the list is empty before data arrives.
		int count = 0;
		if ( this.items != null ) {
			if ( this.items.size() > 0 ) {
				count = this.items.size();
			}
		}
		
		return (count);
	}
	
	@Override
	public Object getItem( int arg0 ) {
		
		return this.items.get( arg0 );
	}
	
	@Override
	public long getItemId( int id ) {
		return (id);
	}
	
	@Override
	public View getView( int id, View view, ViewGroup arg2 ) {
		Dealer dealer;
		LayoutInflater inflater = LayoutInflater.from( this.activity );
		// A new row is inflated on every call; the view passed in is not reused.
		view = inflater.inflate( R.layout.dealers_item, null );
			
		ImageView ivDealerAd = (ImageView) view.findViewById( R.id.ivDealer );
		TextView tvDealerName = (TextView) view.findViewById( R.id.tvDealerName );
		TextView tvEmailAdd = (TextView) view.findViewById( R.id.tvEmail );
		
		dealer = (Dealer) this.items.get( id );

		// An empty-string first URL counts as no image, and passing null makes the loader show the
		// empty-URI placeholder.
		if ( dealer.imageUrls != null && dealer.imageUrls.size() > 0 && ! dealer.imageUrls.get( 0 ).equals("") )
		{
			FleaFinderApplication.imageLoader.displayImage( dealer.imageUrls.get( 0 ),
					ivDealerAd, this.imageOptions );
		}
		else
		{
			FleaFinderApplication.imageLoader.displayImage( null,
					ivDealerAd, this.imageOptions );
		}
		
		tvDealerName.setText ( dealer.name );
		tvEmailAdd.setText ( dealer.email );
		
		return (view);
	}
	
	
	private DisplayImageOptions imageOptions;
	private Activity activity;
	private Vector items;
}
