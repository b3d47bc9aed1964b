/*
 * Runs RSS text through the app's SAX handlers and checks what they hand to the listener. parse
 * wraps the given items in an rss document that declares the content prefix and feeds it to a
 * platform SAX reader. The listener stores whatever Vector each callback delivers in articles or
 * listings, and the assertions read those fields. RssParser is checked for both listings and
 * articles, RssImageParser for articles.
 */
package com.dalranix.fleafinder.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalranix.fleafinder.e.Article;
import com.dalranix.fleafinder.e.Dealer;
import com.dalranix.fleafinder.g.ParseListener;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** The feeds' items as the hot items and home screens' loaders parse them. */
@RunWith(RobolectricTestRunner.class)
public class FeedParsersTest {
    private Vector articles;
    private Vector listings;

    /**
     * Keeps only the latest Vector per callback; a field stays null if its callback never runs.
     */
    private final ParseListener listener = new ParseListener() {
        public void onArticlesParsed(Vector parsed) {
            articles = parsed;
        }

        public void onListingsParsed(Vector parsed) {
            listings = parsed;
        }
    };

    /**
     * Description and content go in CDATA, so their HTML reaches the handler as text, not as
     * elements.
     */
    private static String item(String title, String description, String encoded) {
        return "<item><title>" + title + "</title><description><![CDATA[" + description
                + "]]></description><content:encoded><![CDATA[" + encoded + "]]></content:encoded></item>";
    }

    private static void parse(DefaultHandler handler, String items) throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader("<rss xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">"
                + "<channel>" + items + "</channel></rss>")));
    }

    @Test
    public void hotItemWithoutPhotoKeepsTheFeedAndDescriptionPhotosEndWithTheirSource() throws Exception {
        // Lamp has a quoted image only in its description and none in its content; Crock has an
        // unquoted src in its description and a quoted one in its content.
        parse(new RssParser(listener),
                item("Lamp", "<img src=\"http://x/lamp.jpg\" alt='Lamp'>Oil lamp", "<p>Ask at the tent.</p>")
                + item("Crock", "<img src=http://x/crock.jpg alt=Crock>Crock", "<img src=\"http://x/crock.jpg\" />"));
        assertEquals(2, listings.size());
        assertEquals("Lamp", ((Dealer) listings.get(0)).name);
        // No image in content:encoded leaves imageUrls null, not an empty list.
        assertNull(((Dealer) listings.get(0)).imageUrls);
        assertEquals(Arrays.asList("http://x/crock.jpg"), ((Dealer) listings.get(1)).imageUrls);
        // The article's URL stops before the closing quote, so the alt text after it is not
        // included.
        assertEquals("http://x/lamp.jpg", ((Article) articles.get(0)).getImageUrl());
    }

    @Test
    public void newsItemGivesOneArticlePerImageUpToTheContentsLastCharacter() throws Exception {
        // One item whose content holds a paragraph and then two images, one src in double quotes
        // and one in single quotes.
        parse(new RssImageParser(listener),
                item("News", "text", "<p>Open at sunrise</p><img src=\"http://x/a.png\" alt='A'><img src='http://x/b.png'>"));
        // Each img in the content gives its own Article, in document order.
        assertEquals(2, articles.size());
        assertEquals("http://x/a.png", ((Article) articles.get(0)).getImageUrl());
        assertEquals("http://x/b.png", ((Article) articles.get(1)).getImageUrl());
    }
}
