/*
 * Records a dealer as a favourite for this device by sending a GET whose query carries deviceId
 * and dealerId. The reply body is read as text and passed to the DealerInfo screen. The request
 * runs in doInBackground, and the reply is logged and delivered in onPostExecute on the UI thread.
 */
package com.dalranix.fleafinder.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.dalranix.fleafinder.DealerInfo;
import com.dalranix.fleafinder.net.HttpHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SaveFavouriteTask extends AsyncTask
{
  private DealerInfo dealerInfo;
  private String deviceId;
  private int dealerId;
  
  public SaveFavouriteTask(Activity dealerInfo, String deviceId, int dealerId)
  {
    this.dealerInfo = (DealerInfo)dealerInfo;
    this.deviceId = deviceId;
    this.dealerId = dealerId;
  }
  
  /**
   * Joins all lines without their line breaks, so "OK\nsaved" becomes "OKsaved", decoding with the
   * platform default charset. A null stream from getStream makes the reader's construction throw.
   * That is caught, so an empty string comes back.
   */
  private String readStream(InputStream in)
  {
    StringBuilder out = new StringBuilder();
    try
    {
      InputStreamReader sr = new InputStreamReader( in );  
      BufferedReader buff = new BufferedReader(sr);
      String s = buff.readLine();
      
      while( s != null) 
      {
          out.append(s);  
          s = buff.readLine();  
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
       
    return out.toString();
  }
  
  protected String saveFavourite(String... params)
  {
   String result = null;
    try
    {
      String request = "http://www.vendor-service.example/appservc.php?savefavdealer=1&deviceid=" + this.deviceId + "&dealerid=" + this.dealerId;
      
      HttpHelper helper = new HttpHelper();
      InputStream     is         = helper.getStream(request);
      
      result = this.readStream(is);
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
    
    Log.e("onPostExecute", "" + result);
    
    this.dealerInfo.showResult(result);
  }
  
  @Override
  protected Object doInBackground(Object... params) 
  {
    return this.saveFavourite();
  }
  
  @Override
  protected void onPostExecute(Object result) 
  {
    this.deliverResult((String)result);
  }
}
