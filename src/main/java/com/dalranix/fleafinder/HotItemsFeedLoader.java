/*
 * Downloads the hot-items RSS feed and parses it on whatever thread runs this loader. SAX events
 * go into RssParser, which reports listings through HotItemsFeedCallback to the HotItems screen.
 * Any failure while building the parser, opening the stream or parsing is caught and becomes a
 * null listings report.
 */
package com.dalranix.fleafinder;

import com.dalranix.fleafinder.f.RssParser;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class HotItemsFeedLoader implements Runnable {
    final HotItems items;

    HotItemsFeedLoader(HotItems items) {
        this.items = items;
    }

    public void run() {
        try {
            XMLReader xmlReader;
            RssParser parser;
            SAXParserFactory spf;
            SAXParser saxParser;
            spf = SAXParserFactory.newInstance();
            saxParser = spf.newSAXParser();
            xmlReader = saxParser.getXMLReader();
            // the feed is remote input: do not resolve external entities
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The callback is bound to this loader, so the parsed results reach this loader's
            // HotItems activity.
            parser = new RssParser(new HotItemsFeedCallback(this));
            URL rssSource = new URL("http://www.showfeed.example/?tag=hot&feed=rss2");
            xmlReader.setContentHandler(parser);
            // try-with-resources closes the network stream whether parsing finishes or throws.
            try (InputStream in = rssSource.openStream()) {
                xmlReader.parse(new InputSource(in));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // no listings: the screen drops its progress and shows an empty list
            new HotItemsFeedCallback(this).onListingsParsed(null);
        }
    }
}
