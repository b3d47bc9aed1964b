/*
 * Loads a dealer list in the background and hands it to the screen that started the task. The
 * constructor used decides the target: the first feeds FavouriteDealers, the second Dealers, the
 * third AllDealers, and only the matching field is set. fetchDealers picks a service URL from
 * searchType, byCategory and keyword, downloads it through HttpHelper.getStream and SAX-parses it
 * into DealerParser. The parser's Vector then goes to deliverDealers on the UI thread.
 */
package com.dalranix.fleafinder.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalranix.fleafinder.AllDealers;
import com.dalranix.fleafinder.Dealers;
import com.dalranix.fleafinder.FavouriteDealers;
import com.dalranix.fleafinder.net.HttpHelper;
import com.dalranix.fleafinder.xml.DealerParser;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class DealerListTask extends AsyncTask
{
  private DealerParser handler;
  private FavouriteDealers favouriteDealers;
  private Dealers dealers;
  private AllDealers allDealers;
  
  private int searchType;
  private String keyword;
  private boolean byCategory;
  private String deviceId;
  
  public DealerListTask(Activity dealers, int searchType, String deviceId)
  {
    // Throws ClassCastException unless the activity is a FavouriteDealers; deviceId is used only
    // for the favourites query.
    this.favouriteDealers = (FavouriteDealers)dealers;
    this.searchType = searchType;
    this.deviceId = deviceId;
    
    handler = new DealerParser();
  }
  
  public DealerListTask(Activity dealers, int searchType, String keyword, boolean byCategory)
  {
    this.dealers = (Dealers)dealers;
    this.searchType = searchType;
    this.keyword = keyword;
    this.byCategory = byCategory;
    
    handler = new DealerParser();
  }
  
  /**
   * An argument whose static type is AllDealers selects this overload rather than the Activity
   * one.
   */
  public DealerListTask(AllDealers dealers, int searchType, String keyword, boolean byCategory)
  {
    this.allDealers = dealers;
    this.searchType = searchType;
    this.keyword = keyword;
    this.byCategory = byCategory;
    
    handler = new DealerParser();
  }
  
  protected Vector fetchDealers(String... params)
  {
    Vector result = null;
    try
    {
      // With byCategory true and searchType 5 the query is category=5. Otherwise the keyword "tea
      // set" is sent as keyword=tea+set, and a null keyword becomes the text "null".
      String request;
      
      // -20 lists the favourites of this device, -10 lists all dealers
      if(this.searchType == -20)
        request = "http://www.vendor-service.example/favDealerServc.php?deviceID=" + this.deviceId;
      else if(this.searchType == -10)
        request = "http://www.vendor-service.example/dealersservc.php";
      else if(this.byCategory)
        request = "http://www.vendor-service.example/marketappservc.php?category=" + this.searchType;
      else
        request = "http://www.vendor-service.example/marketappservc.php?keyword="
                  + (this.keyword == null ? null : URLEncoder.encode(this.keyword, "UTF-8"));
      
      HttpHelper helper = new HttpHelper();
      InputStream     is         = helper.getStream(request);
      SAXParserFactory spf = SAXParserFactory.newInstance();
      SAXParser sp = spf.newSAXParser();  
      
      // Any failure ends in the catch below and leaves result null. That includes a null stream
      // from getStream, which parse rejects with IllegalArgumentException.
      sp.parse(is, this.handler);  
      result = handler.getDealers();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    return result;
  }
  
  protected void deliverDealers(Vector result)
  {
    super.onPostExecute(result);
    
    // The targets are checked in this order. When neither dealers nor allDealers is set, the
    // favourites constructor was used.
    if(this.dealers != null)
      this.dealers.showDealers(result); 
    else if(this.allDealers != null)
      this.allDealers.showAllDealers(result);
    else
      this.favouriteDealers.showFavourites(result);
  }
  
  @Override
  protected Object doInBackground(Object... params) 
  {
    return this.fetchDealers();
  }
  
  @Override
  protected void onPostExecute(Object result) 
  {
    this.deliverDealers((Vector)result);
  }
}
