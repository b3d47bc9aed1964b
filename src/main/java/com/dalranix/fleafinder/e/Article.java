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
	 * Removes the first img tag from the description and keeps its src as the image URL. A quoted
	 * URL, src="a.jpg" or src='a.jpg', ends at its own closing quote; an unquoted one ends at the
	 * first space or the tag's end.
	 */
	public void setDescription (String d)
	{
		description = d;
		if (d.contains ("<img "))
		{
			String imgTag = d.substring(d.indexOf("<img "));
			String imgTagEnd = imgTag.substring(0, imgTag.indexOf(">") + 1);
			int source = imgTag.indexOf("src=") + 4;
			char quote = imgTag.charAt(source);
			String imageUrl = (quote == '"' || quote == '\'')
					? imgTag.substring(source + 1, imgTag.indexOf(quote, source + 1))
					: imgTag.substring(source).split("[\\s>]")[0];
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
