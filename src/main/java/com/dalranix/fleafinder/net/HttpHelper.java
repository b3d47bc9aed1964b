/*
 * Sends one synchronous HTTP or HTTPS request per call and hands back the whole response body: a
 * String for POST, an in-memory stream for GET. Each call builds its own client through
 * newHttpClient, executes the request, reads the entity completely and then shuts that client's
 * connection manager down, so no connection outlives the call. Failures are logged and swallowed.
 * postData then returns an empty string and getStream returns null, and callers have to expect
 * both.
 */
package com.dalranix.fleafinder.net;

import android.util.Log;

import com.dalranix.fleafinder.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper 
{
  private int connectTimeout = 60000;
  /**
   * The read timeout is derived from the connect timeout: 60000 - 5000 gives 55000 ms allowed
   * between reads, while opening the connection may take up to 60000 ms.
   */
  private int socketTimeout = connectTimeout - 5000;
  
  public String postData(String request) 
  {
    AppLog.debug("TestServiceLog", "Request URL = " + request);
    AppLog.debug("TestServiceLog", "Request type = POST");
    
    // Only spaces are escaped, so "a b" becomes "a%20b"; every other character must already be
    // encoded by the caller.
    String url = request.replace(" ", "%20");
    
    DefaultHttpClient httpClient = newHttpClient();
    HttpPost request_post = new HttpPost(url);
    
    // No request body is set, so everything the caller sends travels in the URL's query string.
    request_post.addHeader("Content-Type", "text/xml; charset=utf-8");
    
    String entity = "";
    
    try 
    {
      // Do a sync call
      AppLog.debug("TestServiceLog", "**Executing requst**");
      HttpResponse rs = httpClient.execute(request_post);
      AppLog.debug("TestServiceLog", "##Response received##");
      
      entity = EntityUtils.toString(rs.getEntity());
      Log.e("entity", entity);
    }
    catch(Exception ex) 
    {
      AppLog.error("HttpHelper", "PostData Error :" + ex.toString());
    }
    finally
    {
      // each request has its own connection manager: close it and its connection
      httpClient.getConnectionManager().shutdown();
    }

    return entity;
  }
  
  public DefaultHttpClient newHttpClient() 
  {
    HttpParams params = new BasicHttpParams();

    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(params, "UTF-8");
    // Turns off Expect: 100-continue, so the request is sent without first waiting for an interim
    // reply from the server.
    params.setBooleanParameter("http.protocol.expect-continue", false);

    HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
    HttpConnectionParams.setSoTimeout(params, socketTimeout);

    SchemeRegistry registry = new SchemeRegistry();
    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

    // register https 443
    TlsSocketFactory sslSocketFactory = new TlsSocketFactory();
    // HTTPS connections go through TlsSocketFactory, which also checks the server's host name
    // against its certificate.
    registry.register(new Scheme("https", sslSocketFactory, 443));

    // This manager owns every socket the client opens and keeps them until its shutdown is called,
    // which both request methods do in their finally blocks.
    ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);

    return new DefaultHttpClient(manager, params);
  }
  
  public InputStream getStream(String request) 
  {
    AppLog.debug("TestServiceLog", "Request URL = " + request);
    AppLog.debug("TestServiceLog", "Request type = GET");
    
    InputStream is = null;
    
    String url = request.replace(" ", "%20");
    
    DefaultHttpClient httpClient = newHttpClient();
    
    HttpGet request_get = new HttpGet(url);

    try 
    {
      // Do a sync call
      AppLog.debug("TestServiceLog", "**Executing requst**");
      
      HttpResponse rs = httpClient.execute(request_get);
      
      AppLog.debug("TestServiceLog", "##Response received##");
      
      HttpEntity entity = rs.getEntity();
      // read whole, so that the connection is closed here whatever the caller does with the stream
      is = new ByteArrayInputStream(EntityUtils.toByteArray(entity));
    }
    catch(Exception ex) 
    {
      AppLog.error("HttpHelper", "GetData Error :" + ex.toString());
    }
    finally
    {
      httpClient.getConnectionManager().shutdown();
    }
    
    // Null when executing the request or reading its body failed.
    return is;
  }
}
