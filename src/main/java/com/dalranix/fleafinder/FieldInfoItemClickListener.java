/*
 * Listens for taps on FieldInfo's list rows; it keeps a reference to the activity but the handler
 * does not use it.
 */
package com.dalranix.fleafinder;

import android.view.View;
import android.widget.AdapterView;

class FieldInfoItemClickListener implements AdapterView.OnItemClickListener
{
	FieldInfoItemClickListener( FieldInfo fieldInfo ) {
		this.fieldInfo = fieldInfo;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
       // nothing happens on item click
	}

	final FieldInfo fieldInfo;

}
