/*
 * Fetches the fixed food-vendor list on a background thread and parses the XML with the same
 * DealerParser used for dealers. The resulting Vector goes to the FoodVendors activity on the UI
 * thread. A network or parse failure yields null, and that null is still delivered.
 */
package com.dalranix.fleafinder.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalranix.fleafinder.FoodVendors;
import com.dalranix.fleafinder.net.HttpHelper;
import com.dalranix.fleafinder.xml.DealerParser;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class FoodVendorsTask extends AsyncTask
{
  private DealerParser handler;
  private FoodVendors foodVendors;
  
  public FoodVendorsTask(Activity foodVendors)
  {
    // Throws ClassCastException unless the activity is a FoodVendors.
    this.foodVendors = (FoodVendors)foodVendors;
    
    handler = new DealerParser();
  }
  
  protected Vector fetchVendors(String... params)
  {
    Vector result = null;
    try
    {
      String request = "http://vendor-service.example/foodvendorservc.php";
      
      HttpHelper helper = new HttpHelper();
      InputStream     is         = helper.getStream(request);
      SAXParserFactory spf = SAXParserFactory.newInstance();
      SAXParser sp = spf.newSAXParser();  
      
      sp.parse(is, this.handler);  
      result = handler.getDealers();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    return result;
  }
  
  protected void deliverVendors(Vector result)
  {
    super.onPostExecute(result);
    
    // Delivery is skipped only when the constructor was given a null activity.
    if(this.foodVendors != null)
      this.foodVendors.showVendors(result);
  }
  
  @Override
  protected Object doInBackground(Object... params) 
  {
    return this.fetchVendors();
  }
  
  @Override
  protected void onPostExecute(Object result) 
  {
    this.deliverVendors((Vector)result);
  }
}
