/*
 * Computes a route off the UI thread. onPreExecute shows the progress dialog, and doInBackground
 * asks a new Router for a route from the activity's current coordinates to its destination.
 * onPostExecute then hands the outcome to RouteResultRunnable on a separate thread.
 */
package com.dalranix.fleafinder.maps;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

class RouteTask extends AsyncTask<Void, Void, Void>
{
    final RouteMapActivity activity;
    LatLng destination;
    /**
     * Status text from Router.findRoute; RouteResultRunnable treats only "OK" as success.
     */
    String status;

    RouteTask(RouteMapActivity routeMapactivity)
    {
        activity = routeMapactivity;
    }

    protected Void computeRoute(Void voids[])
    {
        destination = new LatLng(activity.destLatitude, activity.destLongitude);
        if(destination != null)
        {
            activity.startLatLng = new LatLng(activity.latitude, activity.longitude);
            activity.router = new Router();
            status = activity.router.findRoute(activity.startLatLng, destination);
        }
        return null;
    }

    protected void finishRoute(Void voids)
    {
        // onPostExecute runs on the UI thread, so result handling moves to a new thread, which
        // later posts back to the UI thread.
        new Thread(new RouteResultRunnable(this)).start();
        super.onPostExecute(voids);
    }

    @Override
    protected void onPreExecute()
    {
        activity.showProgress("Please wait...");
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return computeRoute(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        finishRoute(result);
    }
}
