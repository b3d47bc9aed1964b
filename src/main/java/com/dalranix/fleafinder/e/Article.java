package com.dalranix.fleafinder.e;

/**
 * @description Data class for Article
 */
public class Article
{
	private String imageUrl;
	private String title;
	private String description;
	private String pubDate;
	private String content;

	public Article ()
	{
	}
	
	public String getImageUrl ()
	{
		return imageUrl;
	}

	public void setTitle (String t)
	{
		this.title = t;
	}

	/**
	 * Removes the first img tag from the description and keeps its src as the image URL. For
	 * src="a.jpg", the URL starts five characters past "src=", which skips the quote, and ends at
	 * the next single quote, or the next double quote if there is none.
	 */
	public void setDescription (String d)
	{
		description = d;
		if (d.contains ("<img "))
		{
			String imgTag = d.substring(d.indexOf("<img "));
			String imgTagEnd = imgTag.substring(0, imgTag.indexOf(">") + 1);
			String imageUrl = imgTag.substring(imgTag.indexOf("src=") + 5);
			int marker = imageUrl.indexOf("'");
			if (marker == -1)
				marker = imageUrl.indexOf("\"");

			imageUrl = imageUrl.substring(0, marker);
			setImageUrl(imageUrl);

			description = description.replace(imgTagEnd, "");
		}
	}

	public void setPubDate (String p)
	{
		pubDate = p;
	}

	public void setContent (String c)
	{
		content = c;
	}
	
	public void setImageUrl (String iu)
	{
		imageUrl = iu;
	}
}
