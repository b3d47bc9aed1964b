/*
 * Finishes the FieldInfo activity on a click, then sets its closing animation to slide in from the
 * left and out to the right.
 */
package com.dalranix.fleafinder;

import android.view.View;

class FieldInfoBackClickListener implements View.OnClickListener
{
	FieldInfoBackClickListener( FieldInfo fieldInfo ) {
		this.fieldInfo = fieldInfo;
	}
	
	@Override
	public void onClick( View arg0 ) {
        this.fieldInfo.finish();
        this.fieldInfo.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}

	final FieldInfo fieldInfo;

}
