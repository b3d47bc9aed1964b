/*
 * Lists the locations saved for this device. The background step requests them by deviceId,
 * SAX-parses the XML reply through LocationParser and returns its Vector. The UI step hands that
 * Vector to the SavedLocations activity. A network, parse or null-stream failure is caught and
 * null is delivered.
 */
package com.dalranix.fleafinder.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalranix.fleafinder.SavedLocations;
import com.dalranix.fleafinder.net.HttpHelper;
import com.dalranix.fleafinder.xml.LocationParser;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SavedLocationsTask extends AsyncTask
{
  private String deviceId;
  private LocationParser handler;
  private SavedLocations savedLocations;

  public SavedLocationsTask(Activity savedLocations, String deviceId)
  {
    this.savedLocations = (SavedLocations)savedLocations;
    this.deviceId = deviceId;
    // Each task owns one parser, which fits AsyncTask's rule that a task instance executes only
    // once.
    handler = new LocationParser();
  }

  protected Vector fetchLocations(String... params)
  {
    Vector result = null;
    try
    {
      String request = "http://vendor-service.example/appservc.php?listloc=true" + 
                       "&deviceid=" + this.deviceId;
      
      HttpHelper helper = new HttpHelper();
      InputStream     is         = helper.getStream(request);
      SAXParserFactory spf = SAXParserFactory.newInstance();
      SAXParser sp = spf.newSAXParser();  
      
      sp.parse(is, this.handler);  
      result = handler.getLocations();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    return result;
  }

  protected void deliverLocations(Vector result)
  {
    super.onPostExecute(result);

    // result is null after a failure, and showLocations receives it unchanged.
    this.savedLocations.showLocations(result);
  }

  @Override
  protected Object doInBackground(Object... params) 
  {
    return this.fetchLocations();
  }

  @Override
  protected void onPostExecute(Object result) 
  {
    this.deliverLocations((Vector)result);
  }
}
