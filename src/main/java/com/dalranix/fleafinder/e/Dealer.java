/*
 * Serializable holder for one dealer, passed whole between screens as an intent extra such as
 * DealerInfo's "dealerdo".
 */
package com.dalranix.fleafinder.e;

import java.io.Serializable;
import java.util.ArrayList;

/**
* @description Data class for Dealer
*/
public class Dealer implements Serializable
{
	/**
	 * Plain value holder that DealerParser and RssParser fill field by field.
	 */
	public int dealerId;
	public String name;
	public String fieldName;
	public String siteNumber;
	public String contactName;
	public String phoneNumber;
	public String email;
	public String address;
	public String website;
	public String publishedDate;
	public String socialLinks;
	public String keywords;
	/**
	 * Coordinates are kept as text as parsed, not as numbers.
	 */
	public String latitude;
	public String longitude;
	public String facebook;
	public String twitter;
	public String etsy;
	/**
	 * Either list may be null; DealerInfo checks both before use.
	 */
	public ArrayList<String> imageUrls;
	public ArrayList<String> categories;
	// the three tappable values that DealerInfo shows, each a keyword search
	public String fieldOne;
	public String fieldTwo;
	public String fieldThree;
}
