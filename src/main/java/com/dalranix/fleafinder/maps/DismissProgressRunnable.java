/*
 * Dismisses the activity's progress dialog on the UI thread when it is showing, and tolerates a
 * dialog that is already gone.
 */
package com.dalranix.fleafinder.maps;

class DismissProgressRunnable implements Runnable
{
    final RouteMapActivity activity;

    DismissProgressRunnable(RouteMapActivity routeMapactivity)
    {
        activity = routeMapactivity;
    }

    @Override
    public void run()
    {
        try
        {
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();

            // The reference is cleared even when nothing was showing, so the next showProgress
            // builds a new dialog.
            activity.progressDialog = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
