/*
 * Creates TLS sockets for the https scheme that HttpHelper registers. Each instance builds one
 * SSLContext lazily on first use, with the platform's default key managers, trust managers and
 * random source. Every socket it hands out is checked against the requested host name with
 * browser-compatible rules before it is returned. All instances compare equal and share one hash
 * code, so any two of them are interchangeable wherever equality is checked.
 */
package com.dalranix.fleafinder.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory
{
  private SSLContext sslContext =   null;
  
  private static SSLContext createSslContext() throws IOException 
  {
    try {
      SSLContext sc = SSLContext.getInstance("TLS");
      sc.init(null, null, null );
      return sc;
    } catch(Exception ex) {
    // Only the message is kept; the original exception is not attached as the cause.
    throw new IOException(ex.getMessage());
    }
  }
  
  private SSLContext getSslContext() throws IOException {
      if (this.sslContext !=   null) {
          return this.sslContext;
      }
      this.sslContext =   createSslContext();
      return this.sslContext;
  }

  @Override
  public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException
  {
    int connectTimeout   =  HttpConnectionParams.getConnectionTimeout(params);
    int soTimeout           =   HttpConnectionParams.getSoTimeout(params);
    
    InetSocketAddress     socketAddress      =     new     InetSocketAddress(host,    port);
    
    // A socket passed in must have come from createSocket(), otherwise this cast throws.
    SSLSocket sslsock = (SSLSocket)((socket !=   null)   ?   socket :createSocket());
    
    if  ((localAddress !=   null)   ||   (localPort   >   0))     {
        //     we need to bind explicitly
        if     (localPort    <   0){
            // Port 0 lets the system pick any free local port; binding happens only when a local
            // address or a positive port was asked for.
            localPort =   0;         //     indicates     "any"
        }
        InetSocketAddress     isa      =    
        new     InetSocketAddress(localAddress,   
        localPort);
        sslsock.bind(isa);
    }
    
    sslsock.connect(socketAddress,  connectTimeout);
    sslsock.setSoTimeout(soTimeout);
    // Throws if the server certificate does not match host, so a mismatching connection never
    // reaches the caller.
    new BrowserCompatHostnameVerifier().verify(host, sslsock);
    return sslsock;
  }

  @Override
  public Socket createSocket() throws IOException
  {
    return   getSslContext().getSocketFactory().createSocket();
  }

  @Override
  public boolean isSecure(Socket socket) throws IllegalArgumentException
  {
    // Every socket this factory makes is TLS, so the answer does not depend on the argument.
    return true;
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException
  {
    // Layers TLS over a socket that is already connected. autoClose decides whether closing the
    // TLS socket also closes the one beneath it.
    SSLSocket sslsock = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket,  host,  port,  autoClose);
    new BrowserCompatHostnameVerifier().verify(host, sslsock);
    return sslsock;
  }

  @Override
  public boolean equals(Object obj)
  {
    return     ((obj     !=   null)      &&     obj.getClass().equals(TlsSocketFactory.class));
  }

  @Override
  public int hashCode()
  {
    return     TlsSocketFactory.class.hashCode();
  }
}
