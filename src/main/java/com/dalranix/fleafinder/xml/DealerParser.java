/*
 * A SAX handler that builds a vector of Dealer objects from a dealer list. A dealerslist start
 * creates the vector and each dealer start creates a new Dealer. Each closing child element copies
 * the buffered text into the matching field, and a closing dealer appends the Dealer. An images or
 * categories start creates the list that the following image or category entries fill. getDealers
 * returns the vector after parsing; it is null if no dealerslist element was seen.
 */
package com.dalranix.fleafinder.xml;

import com.dalranix.fleafinder.e.Dealer;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * * Handles parsing the listing
 */
public class DealerParser extends DefaultHandler
{
	/**
	 * Null until a dealerslist element starts.
	 */
	private Vector<Dealer> dealers;
	private Dealer dealer;
	
	private StringBuffer text = null;
	
	/**
	 * * Gets the vector of dealers
	 */
	public Vector<Dealer> getDealers()
	{
		return dealers;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one text node across several calls, so the text is appended, not replaced.
		text.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
	{
		if(localName.equalsIgnoreCase("dealername")) {
			dealer.name = text.toString();
		} else if(localName.equalsIgnoreCase("dealerid")) {
			// The text is not trimmed, so an empty or space-padded id such as " 12 " throws
			// NumberFormatException and stops the parse.
			dealer.dealerId = Integer.parseInt(text.toString());
		} else if(localName.equalsIgnoreCase("fieldname")) {
			dealer.fieldName = text.toString();
		} else if(localName.equalsIgnoreCase("sitenumber")) {
			dealer.siteNumber = text.toString();
		} else if(localName.equalsIgnoreCase("contactname")) {
			dealer.contactName = text.toString();
		} else if(localName.equalsIgnoreCase("phonenumber")) {
			dealer.phoneNumber = text.toString();
		} else if(localName.equalsIgnoreCase("email")) {
			dealer.email = text.toString();
		} else if(localName.equalsIgnoreCase("address")) {
			dealer.address = text.toString();
		} else if(localName.equalsIgnoreCase("website")) {
			dealer.website = text.toString();
		} else if(localName.equalsIgnoreCase("publisheddate")) {
			dealer.publishedDate = text.toString();
		} else if(localName.equalsIgnoreCase("sociallinks")) {
			dealer.socialLinks = text.toString();
		} else if(localName.equalsIgnoreCase("keywords")) {
			dealer.keywords = text.toString();
		} else if(localName.equalsIgnoreCase("latitude")) {
			// Coordinates are kept as strings here and are not parsed.
			dealer.latitude = text.toString();
		} else if(localName.equalsIgnoreCase("longitude")) {
			dealer.longitude = text.toString();
		} else if(localName.equalsIgnoreCase("facebook")) {
			dealer.facebook = text.toString();
		} else if(localName.equalsIgnoreCase("twitter")) {
			dealer.twitter = text.toString();
		} else if(localName.equalsIgnoreCase("etsy")) {
			dealer.etsy = text.toString();
		} else if(localName.equalsIgnoreCase("image")) {
			// Only text that is exactly one space is skipped; empty text or other whitespace is
			// still added.
			if(text.toString() != null && !text.toString().equalsIgnoreCase(" ")) {
				dealer.imageUrls.add(text.toString());
			} 
		} else if(localName.equalsIgnoreCase("category")) {
			if(text.toString() != null) {
				dealer.categories.add(text.toString());
			}
		} else if(localName.equalsIgnoreCase("dealer")) {
			// The dealer is added at its closing tag, in document order.
			dealers.add(dealer);
		}
	}
	
	@Override
	public void startElement(String uri, String localName, 
	        String name, Attributes attributes)
	{
	    // Clearing the buffer at every start means a closing element sees only the text written
	    // after the latest opening tag.
	    text = new StringBuffer();
		if(localName.equalsIgnoreCase("dealerslist")) {
			dealers = new Vector<Dealer>();
		} else if(localName.equalsIgnoreCase("dealer")) {
			dealer = new Dealer();
		} else if(localName.equalsIgnoreCase("images")) {
			// A second images block in the same dealer replaces the list built by the first.
			dealer.imageUrls = new ArrayList<String>();
		} else if(localName.equalsIgnoreCase("categories")) {
			dealer.categories = new ArrayList<String>();
		}
	}
}
