package com.dalranix.fleafinder.f;

import android.util.Log;

import com.dalranix.fleafinder.e.Article;
import com.dalranix.fleafinder.g.ParseListener;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @description SAX parser implementation for an RSS parser. Elements in the
 *              feed are received via callback events
 */
public class RssImageParser extends DefaultHandler
{
	private Vector<Article> articles;
	private Article article;
	private StringBuffer text;
	private boolean inItem;
	private ParseListener listener;
		
	/**
	 * * Constructor
	 */
	public RssImageParser (ParseListener lstr)
	{
		articles = new Vector<Article> ();
		article = new Article ();
		text = new StringBuffer ();
		inItem = false;
		listener = lstr;
	}

	/**
	 * Receive a buffer of characters between the tags Append the characters to the
	 * string buffer
	 */
	@Override
	public void characters (char [] buffer, int start, int length) 
	{
		text.append (new String (buffer, start, length));
	}

	/**
	 * Signal the end of an XML element; each image found in the encoded content
	 * becomes an article in the list, which is handed to the listener at the end
	 * of the feed
	 */
	@Override
	public void endElement (String uri, String localName, String qName) 
	{
		// The listener fires only after an item has started, because the rss branch is inside this
		// check.
		if (inItem) 
		{
			if (localName.equalsIgnoreCase ("title")) 
			{

			} 
			else if (localName.equalsIgnoreCase ("description")) 
			{

			}
			else if (localName.equalsIgnoreCase ("pubDate"))
			{

			}
			else if (localName.equalsIgnoreCase ("encoded"))
			{
				// The full encoded text goes on the article that is current when this tag closes.
				// The loop below replaces that article for each image.
				article.setContent (text.toString ());

				String content = text.toString ().trim ();

				// Parse out all images
				while (content.contains ("<img ") && content != null)
				{
					article = new Article ();

					String imgTag = content.substring (content.indexOf ("<img "));
					String imgTagEnd = imgTag.substring (0, imgTag.indexOf (">") + 1);
					content = imgTag.substring (imgTag.indexOf ("src=") + 5);
					int marker = content.indexOf ("'");
					if (marker == -1)
						marker = content.indexOf ("\"");

					String imageUrl = content.substring (0, marker);

					imageUrl = imageUrl.replace (imgTagEnd, "");

					// If the first single quote lies beyond the closing double quote, the URL is
					// cut at the double quote instead.
					if (imageUrl.contains ("\""))
					{
						marker = imageUrl.indexOf ("\"");
					}
					imageUrl = imageUrl.substring (0, marker);
					imageUrl = imageUrl.replace (imgTagEnd, "");

					Log.e ("ItemImage", imageUrl);
					article.setImageUrl (imageUrl);
					articles.add (article);
				}
			} 
			else if (localName.equalsIgnoreCase ("item") 
					|| localName.equalsIgnoreCase ("link") 
					|| localName.equalsIgnoreCase ("entry"))
			{

			} 
			else if (localName.equalsIgnoreCase ("rss")) 
			{
				listener.onArticlesParsed (articles);
			}
		}
	}

	/**
	 * Signal the start of an XML element Reset the string buffer, set a boolean if
	 * the element starts a new article
	 */
	@Override
	public void startElement (String uri, String localName, String qName, 
			Attributes attributes) 
	{
		text = new StringBuffer ();

		if (localName.equalsIgnoreCase ("rss"))
		{
			articles = new Vector<Article> ();
		} 
		else if (localName.equalsIgnoreCase ("item"))
		{
			// No article is created here, because articles are made per image.
			inItem = true;
		}
	}
}
