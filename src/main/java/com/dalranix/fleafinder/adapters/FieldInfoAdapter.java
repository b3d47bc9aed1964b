/*
 * Lists the fixed shows kept in ShowData's static parallel arrays: the row count is the length of
 * showNames, and row i takes its image, name, website and phone number from index i of
 * fieldImages, showNames, websites and phoneNumbers. Images go through the shared loader with
 * launcher-icon placeholders and memory and disk caching.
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
import com.dalranix.fleafinder.data.ShowData;

public class FieldInfoAdapter extends BaseAdapter 
{	
	public FieldInfoAdapter( Activity activity ) {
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
	
	/////////////////////////////////////////////////////////////////
	@Override
	public int getCount() {
		// fieldImages, websites and phoneNumbers must be at least as long as showNames, or getView
		// throws an out-of-bounds exception on the last rows.
		return ( ShowData.showNames.length );
	}
	
	@Override
	public Object getItem( int id ) {
		// The item is just the show name string at that index.
		return ( ShowData.showNames[ id ] );
	}
	
	@Override
	public long getItemId( int id ) {
		return (id);
	}
	
	@Override
	public View getView( int id, View view, ViewGroup arg2 ) {
		LayoutInflater inflater = LayoutInflater.from( this.activity );
		view = inflater.inflate( R.layout.field_info_item, null );
			
		ImageView ivDealer =
			(ImageView) view.findViewById( R.id.ivDealer );
		TextView tvDealerName = 
			(TextView) view.findViewById( R.id.tvDealerName );
		TextView tvPhoneNumber =
			(TextView) view.findViewById( R.id.tvPhoneNumber );
		TextView tvWebsites =
				(TextView) view.findViewById( R.id.tvWebsites );
		
		FleaFinderApplication.imageLoader.displayImage("drawable://" + ShowData.fieldImages[ id ] ,
				ivDealer, this.imageOptions );
		
		tvDealerName.setText ( ShowData.showNames[id] );
		tvWebsites.setText ( ShowData.websites[ id ] );
		tvPhoneNumber.setText ( ShowData.phoneNumbers[ id ] );
		
		return (view);	
	}
	
	private DisplayImageOptions imageOptions;
	private Activity activity;
}
