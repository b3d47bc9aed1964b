/*
 * Shows the activity's progress dialog on the UI thread, or only updates its message when one is
 * already showing, so repeated calls reuse a single dialog.
 */
package com.dalranix.fleafinder.maps;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable
{
    final RouteMapActivity activity;
    private String message;
    private String title;

    public ShowProgressRunnable(RouteMapActivity routeMapactivity, String message, String title)
    {
        activity = routeMapactivity;
        this.message = message;
        this.title = title;
    }

    @Override
    public void run()
    {
        try
        {
            // A null or hidden dialog is replaced by a new one from ProgressDialog.show. If that
            // throws, the catch clears the reference so the next call tries again.
            if(activity.progressDialog == null || (activity.progressDialog != null && !activity.progressDialog.isShowing()))
            {
                activity.progressDialog = ProgressDialog.show(activity, title, message);
            }
            else if(activity.progressDialog != null && (activity.progressDialog != null && activity.progressDialog.isShowing()))
            {
                activity.progressDialog.setMessage(message);
            }
        }
        catch(Exception e)
        {
            // kill progress bar
            activity.progressDialog = null;
        }
    }
}
