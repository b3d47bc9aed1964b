package com.dalranix.fleafinder.e;

import java.io.Serializable;
import java.util.ArrayList;

/**
* @description Data class for MapLocation
*/
 public class MapLocation implements Serializable
 {
 	/**
 	 * Plain value holder that LocationParser fills field by field.
 	 */
 	public double latitude;
 	public double longitude;
 	public String description;
 	// the row's type for database locations, the dealer's name for dealers
 	public String name;
 	public ArrayList imageUrls;
 	public ArrayList tags;
 }
