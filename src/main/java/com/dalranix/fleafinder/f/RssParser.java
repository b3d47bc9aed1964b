/*
 * A SAX handler that turns each RSS item into one Article and one Dealer, filled from the same
 * child elements, and passes both lists to ParseListener when the closing rss tag arrives.
 * startElement clears the text buffer and, for an item, starts a fresh pair; endElement copies the
 * buffered text into the current pair. inItem turns true at the first item and is never cleared,
 * so elements before the first item are ignored.
 */
package com.dalranix.fleafinder.f;

import android.util.Log;

import com.dalranix.fleafinder.e.Article;
import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.g.ParseListener;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RssParser extends DefaultHandler
{
	/**
	 * The two lists line up: the same index holds the same item.
	 */
	private Vector<Article> articles;
	private Vector<Dealer> listings;

	private Article article;
	private Dealer listing;

	private StringBuffer text;

	private boolean inItem;
	private ParseListener listener;

	public RssParser (ParseListener lstr)
	{
		articles = new Vector<Article> ();
		listings = new Vector<Dealer> ();
		article = new Article ();
		listing = new Dealer ();

		text = new StringBuffer ();

		inItem = false;
		listener = lstr;
	}

	@Override
	public void characters (char [] buffer, int start, int length) 
	{
		text.append (new String (buffer, start, length));
	} 

	@Override
	public void endElement (String uri, String localName, String qName) 
	{
		if (inItem) 
		{
			if (localName.equalsIgnoreCase ("title")) 
			{
        Log.d("LOGGING RSS XML","Setting article title: " + text.toString());
        
				// The title also becomes the dealer's name.
				article.setTitle (text.toString ());
				listing.name = text.toString ();
			}
			else if (localName.equalsIgnoreCase ("description")) 
			{
        Log.d("LOGGING RSS XML","Setting article description: " + text.toString());
        
				// setDescription moves the first img src into the image URL; a later encoded
				// element containing "src=" replaces it.
				article.setDescription (text.toString ());
			}
			else if (localName.equalsIgnoreCase ("pubDate"))
			{
        Log.d("LOGGING RSS XML","Setting article published date: " + text.toString());
        
				article.setPubDate (text.toString ());
			} 
			else if (localName.equalsIgnoreCase ("encoded") && text.toString ().contains ("src="))
			{
				// Content with no image source leaves the item without an image.
				String content = text.toString ().replace ("\"", "");
				content = content.split ("src=")[1].split (" ")[0];
				Log.d("LOGGING RSS XML","Setting article content: " + content);
				
				article.setImageUrl (content);
								
				// Each item gets a new list that holds only this one URL.
				ArrayList<String> images = new ArrayList<String>();
				images.add(content);
				listing.imageUrls = images;
			}
      else if (localName.equalsIgnoreCase("item"))
      {
        // If we have finished parsing an article, add it to our array of
        // articles
        articles.add (article);
        // A pair is added only when its item closes.
        listings.add (listing);
      }
			else if (localName.equalsIgnoreCase ("link") 
					|| localName.equalsIgnoreCase ("entry")) 
			{

			}
			else if (localName.equalsIgnoreCase("rss"))
			{
				// Articles are delivered before listings, both at the end of the feed.
				listener.onArticlesParsed (articles);
				listener.onListingsParsed (listings);
			}
		}
	}

	@Override
	public void startElement (String uri, String localName, String qName, 
			Attributes attributes) 
	{
		text = new StringBuffer ();

		if (localName.equalsIgnoreCase ("rss")) 
		{
			// Starting a new feed discards lists from any earlier parse.
			articles = new Vector<Article> ();
			listings = new Vector<Dealer> ();
		}
		else if (localName.equalsIgnoreCase ("item")) 
		{
			inItem = true;
			// New objects per item keep the pairs already added from being changed.
			article = new Article ();
			listing = new Dealer();
		}
	}
}
