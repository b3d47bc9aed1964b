/*
 * A SAX handler that builds a vector of MapLocation objects from a locationlist document, setting
 * latitude, longitude and description on each location and adding it when the location closes.
 */
package com.dalranix.fleafinder.xml;

import com.dalranix.fleafinder.e.MapLocation;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class LocationParser extends DefaultHandler
{
	/**
	 * Null until a locationlist element starts.
	 */
	private Vector<MapLocation> locations;
	private MapLocation location;
	private StringBuffer text = null;
	
	/**
	 * Gets the vector of locations
	 */
	public Vector<MapLocation> getLocations()
	{
		return locations;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		text.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
	{
		if(localName.equalsIgnoreCase("latitude")) {
			// Empty or non-numeric text throws NumberFormatException and stops the parse.
			location.latitude = Double.parseDouble(text.toString());
		} else if(localName.equalsIgnoreCase("longitude")) {
			location.longitude = Double.parseDouble(text.toString());
		} else if(localName.equalsIgnoreCase("description")) {
			location.description = text.toString();
		} else if(localName.equalsIgnoreCase("location")) {
			// This parser does not set name, imageUrls or tags, so they stay null.
			locations.add(location);
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
	{
	    text = new StringBuffer();
		if(localName.equalsIgnoreCase("locationlist")) {
			locations = new Vector<MapLocation>();
		} else if(localName.equalsIgnoreCase("location")) {
			location = new MapLocation();
		}
	}
}
