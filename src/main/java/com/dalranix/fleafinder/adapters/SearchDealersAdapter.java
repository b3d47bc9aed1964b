/*
 * Lists plain name strings for a dealer search: setItems copies the given Vector and refreshes the
 * list, and getView inflates a fresh search_dealers_item showing the string at that position.
 */
package com.dalranix.fleafinder.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.fleafinder.R;

import java.util.Vector;

public class SearchDealersAdapter extends BaseAdapter
{
	public SearchDealersAdapter( Context context ) {
		super();
		this.context =context;
	}
	
	public String getItemAt( int position ) {
		return ( (String)this.items.get( position ) );
	}
	
	/**
	 * Unlike the other adapters here, null is not replaced by an empty Vector, so callers must
	 * pass a real Vector.
	 */
	public void setItems( Vector items ) {
		this.items = (Vector)items.clone();
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// items starts null, so setItems has to run before the list asks for a count.
		if ( this.items.size() > 0 ) {
			count = this.items.size();
		}
		return (count);
	}

	@Override
	public Object getItem( int position ) {
		return (this.items.get( position ) );
	}

	@Override
	public long getItemId( int position ) {
		return (position);
	}

	@Override
	public View getView( int position, View convertView, ViewGroup arg2 ) {
		LayoutInflater inflater = LayoutInflater.from( this.context );
		convertView = inflater.inflate( R.layout.search_dealers_item, null );
		TextView tvName =
			(TextView) convertView.findViewById( R.id.tvName );
		// A position past the end of items leaves the row with the layout's default text.
		if ( this.items !=null ) {
			if ( this.items.size() > position ) {
				String name =(String) this.items.get( position );
				tvName.setText( name );
			}
		}
		return(convertView);
	}

	private Vector items;
	private Context context;
}
