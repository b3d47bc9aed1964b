package com.dalranix.fleafinder.maps;

import android.widget.Toast;

/**
 * Runs on the UI thread when status is not "OK" or the result can't be read: it hides progress
 * first, then shows the message.
 */
class RouteErrorRunnable implements Runnable
{
    final RouteResultRunnable result;

    RouteErrorRunnable(RouteResultRunnable routeResultRunnable)
    {
        result = routeResultRunnable;
    }

    @Override
    public void run()
    {
        result.task.activity.hideProgress();
        Toast.makeText(result.task.activity, "Error in finding Destination", Toast.LENGTH_SHORT).show();
    }
}
