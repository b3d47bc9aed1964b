/*
 * Opens the hot items gallery dialog with the activity's hotItems list when the more-photos view
 * is tapped.
 */
package com.dalranix.fleafinder.maps;

import android.view.View;

class HotItemsClickListener implements View.OnClickListener
{
    final RouteMapActivity activity;

    HotItemsClickListener(RouteMapActivity routeMapactivity)
    {
        activity = routeMapactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showHotItems(activity.hotItems);
    }
}
