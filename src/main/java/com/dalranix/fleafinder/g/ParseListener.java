package com.dalranix.fleafinder.g;

import java.util.Vector;

/**
* @description Interface for RSS Parser listener
*/
public interface ParseListener
{
	/**
	 * Called when the closing rss tag is reached. RssParser calls this and then onListingsParsed,
	 * while RssImageParser calls only this one.
	 */
	public void onArticlesParsed (Vector articles);
	
	public void onListingsParsed (Vector listings);
}
