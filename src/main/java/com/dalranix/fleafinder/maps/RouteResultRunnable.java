/*
 * Runs on its own worker thread after the route task finishes. It only moves data into activity
 * fields and never touches views itself; all UI work goes through runOnUiThread.
 */
package com.dalranix.fleafinder.maps;

import org.json.JSONException;

/**
 * Copies the router's result bundle into activity fields, then posts either drawing or the error
 * message to the UI thread. A result that can't be read also posts the error message.
 */
class RouteResultRunnable implements Runnable
{
    /**
     * Supplies the activity and the status string that RouteTask set in the background.
     */
    final RouteTask task;

    RouteResultRunnable(RouteTask routeTask)
    {
        task = routeTask;
    }

    @Override
    public void run()
    {
        try
        {
            if(task.status.equals("OK"))
            {
                // router.getResult() is the only call in this block that can throw JSONException.
                // The Bundle getters below return null for a missing key instead.
                task.activity.routeResult = task.activity.router.getResult();
                task.activity.instructions = task.activity.routeResult.getStringArrayList("inst");
                task.activity.distance = task.activity.routeResult.getString("dis");
                task.activity.duration = task.activity.routeResult.getString("dur");
                task.activity.startAddress = task.activity.routeResult.getString("start_address");
                task.activity.endAddress = task.activity.routeResult.getString("end_address");
                task.activity.geoPointDistances = task.activity.routeResult.getStringArrayList("geopointsdis");
                task.activity.maneuvers = task.activity.routeResult.getStringArrayList("maneuver");

                // Both lists hold LatLng values: geo is the full polyline, and steps holds the
                // points updateCamera uses for its heading.
                task.activity.geoPoints = task.activity.routeResult.getParcelableArrayList("geo");
                task.activity.steps = task.activity.routeResult.getParcelableArrayList("steps");
                
                DebugLog.log("steps size", task.activity.steps.size()+"");
                
                // Posted only after every field is assigned, so DrawRouteRunnable reads a complete
                // result.
                task.activity.runOnUiThread(new DrawRouteRunnable(this));
            }
            else
            {
                task.activity.runOnUiThread(new RouteErrorRunnable(this));
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            task.activity.runOnUiThread(new RouteErrorRunnable(this));
        }
    }
}
