/*
 * Shows saved MapLocation entries as one text row each: setItems keeps a shallow copy of the given
 * Vector, treating null as empty, and notifies the list, while getView inflates a new
 * saved_locations_list_item and fills it with the location's description.
 */
package com.dalranix.fleafinder.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.fleafinder.R;
import com.dalranix.fleafinder.e.MapLocation;

import java.util.Vector;

public class SavedLocationsAdapter extends BaseAdapter
{
	public SavedLocationsAdapter( Activity activity ) {
		this.activity = activity;
	}
	
	public void setItems( Vector items ) {
		if ( items == null ) {
			items = new Vector();
		}
		this.items = (Vector)items.clone();
		this.notifyDataSetChanged();
	}
	
	/////////////////////////////////////////////////////////////////
	@Override
	public int getCount() {
		// Items starts null, so the count stays 0 until setItems runs.
		int count = 0;
		if ( this.items != null ) {
			if ( this.items.size() > 0 ) {
				count = this.items.size();
			}
		}
		
		return (count);
	}
	
	@Override
	public Object getItem( int id ) {
		return this.items.get( id );
	}
	
	@Override
	public long getItemId( int id ) {
		return (id);
	}
	
	@Override
	public View getView( int id, View view, ViewGroup arg2 ) {
		LayoutInflater inflater = LayoutInflater.from( this.activity );
		view = inflater.inflate( R.layout.saved_locations_list_item, null );
		TextView tvDescription =
			(TextView) view.findViewById( R.id.tvDescription );
		// Every entry must be a MapLocation; the raw Vector does not check that at compile time,
		// so a wrong type fails here with a ClassCastException.
		MapLocation mapLocation = (MapLocation) this.items.get( id );
		tvDescription.setText( mapLocation.description );
		return (view);
	}
	
	private Vector items;
	private Activity activity;
}
