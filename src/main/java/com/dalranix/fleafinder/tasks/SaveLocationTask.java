/*
 * Saves a location for this device by sending latitude, longitude and description as query
 * parameters of a POST through HttpHelper.postData. The server's reply goes to SaveLocationMap,
 * which finishes with it as its message. On failure that reply is an empty string.
 */
package com.dalranix.fleafinder.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalranix.fleafinder.SaveLocationMap;
import com.dalranix.fleafinder.net.HttpHelper;

import java.net.URLEncoder;

public class SaveLocationTask extends AsyncTask
{
  private SaveLocationMap saveLocationMap;
  private String latitude;
  private String longitude;
  private String description;
  private String deviceId;

  public SaveLocationTask(Activity saveLocationMap, String deviceId, String description, String latitude, String longitude)
  {
    this.saveLocationMap = (SaveLocationMap)saveLocationMap;
    this.latitude = latitude;
    this.longitude = longitude;
    this.description = description;
    this.deviceId = deviceId;
  }

  protected String saveLocation(String... params)
  {
    String result = "";
    try
    {
      // Only the description is URL-encoded, which turns its spaces into '+'. deviceId, latitude
      // and longitude are inserted as given, and any spaces in them become %20 inside postData.
      String request = "http://vendor-service.example/appservc.php?saveloc=true" + 
                       "&deviceid=" + this.deviceId + 
                       "&lat=" + this.latitude + 
                       "&long=" + this.longitude + 
                       "&desc=" + (this.description == null ? null : URLEncoder.encode(this.description, "UTF-8"));

      HttpHelper helper = new HttpHelper();
      result = helper.postData(request);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    return result;
  }

  protected void deliverResult(String result)
  {
    super.onPostExecute(result);

    this.saveLocationMap.finishWithMessage(result);
  }

  @Override
  protected Object doInBackground(Object... params) 
  {
    return this.saveLocation();
  }

  @Override
  protected void onPostExecute(Object result) 
  {
    this.deliverResult((String)result);
  }
}
