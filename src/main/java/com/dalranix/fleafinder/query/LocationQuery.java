/*
 * Reads map locations from the tblLocations table into a Vector of MapLocation. It holds a shared
 * lock for the whole call and closes the cursor and database before returning. The type fieldInfo
 * selects every row whose type is not one of three utility kinds, and any other value selects rows
 * of exactly that type.
 */
package com.dalranix.fleafinder.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalranix.fleafinder.FleaFinderApplication;
import com.dalranix.fleafinder.d.DatabaseHelper;
import com.dalranix.fleafinder.e.MapLocation;

import java.util.Vector;

public class LocationQuery {

    /**
     * Returns an empty Vector when no row matches. Returns null when the database is unavailable,
     * or when a failure such as a null type happens before the Vector is made. A later failure
     * returns the rows read so far.
     */
    public static Vector loadLocations(String type) {
        SQLiteDatabase db = null;
        Cursor c = null;
        Vector locations = null;
        MapLocation location = null;
        // Other code that synchronizes on the same lock can't use the database while this runs.
        synchronized(FleaFinderApplication.databaseLock) {
            try
            {
                db = DatabaseHelper.getDatabase();
                if(db != null)
                {
                    String queryString = "";
                    String[] queryArgs = null;
                    if(type.equalsIgnoreCase("fieldInfo")) {
                        queryString = "SELECT * FROM tblLocations where type!=? and  type!=? and " +
                                "type!=?";
                        queryArgs = new String[] { "ATM", "portapotty", "parking" };
                    } else {
                        queryString = "SELECT *FROM tblLocations where type=?";
                        queryArgs = new String[] { type };
                    }

                    // The values are bound to the ? placeholders rather than joined into the SQL
                    // text.
                    c = db.rawQuery(queryString, queryArgs);
                    locations = new Vector();
                    if(c != null && c.moveToFirst())
                        do {
                            location = new MapLocation();
                            // Reads by column position, so this depends on tblLocations keeping
                            // longitude, latitude, description and type as its first four columns.
                            location.longitude = c.getDouble(0);
                            location.latitude = c.getDouble(1);
                            location.description = c.getString(2);
                            location.name = c.getString(3);
                            locations.add(location);
                        } while(c.moveToNext());
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            finally {
                if(c != null && !c.isClosed())
                    c.close();
                if(db != null && db.isOpen())
                    db.close();
            }
            return locations;
        }

    }

}
