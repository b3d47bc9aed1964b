/*
 * Logs any uncaught throwable with its thread id and message, prints its stack trace, then ends
 * the whole process with exit status 1.
 */
package com.dalranix.fleafinder;

import android.util.Log;

public class CrashReportHandler
	implements Thread.UncaughtExceptionHandler
{
    @Override
    public void uncaughtException( Thread thread, Throwable ex ) {
    	// A throwable with no message prints the word null here.
    	Log.e( "ExceptionHandler",
    			String.format( "CustomUncaughtExceptionHandler.uncaughtException: " +
    					"Thread %d Message %s",
    					thread.getId(), ex.getMessage() ) );
        
    	ex.printStackTrace();
     
    	// shut down app in fail state
        System.exit( 1 );
    }

}
