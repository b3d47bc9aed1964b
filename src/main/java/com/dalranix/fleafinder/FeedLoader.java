package com.dalranix.fleafinder;

import com.dalranix.fleafinder.f.RssImageParser;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class FeedLoader implements Runnable
{
	FeedLoader( HomeActivity home ) {
		this.home =home;
	}
	
	@Override
	public void run() {
		URL url;
		try {
			// The xml reads of what is coming down the feed
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// do not resolve external entities from the feed
			try {
				xmlR.setFeature( "http://xml.org/sax/features/external-general-entities", false );
				xmlR.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			} catch ( SAXException featureException ) {
				featureException.printStackTrace();
			}

			// where the data comes from
			url = new URL( "http://www.news-feed.example/tag/apphome/feed/" );
			// the callback that is going to process the data coming from the feed
			// to the home activity
			RssImageParser rssImageParser = new RssImageParser( new CategoryCallbackAdapter( this ) );
			xmlR.setContentHandler( rssImageParser );
			// parse blocks on network reads, so run must not be called on the UI thread.
			try ( InputStream in = url.openStream() ) {
				xmlR.parse( new InputSource( in ) );
			}
			
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	final HomeActivity home;

}
